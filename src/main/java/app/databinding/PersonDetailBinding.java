/*
 * Fills a person detail screen from a GetPersonResponse. setPerson or setVariable stores the
 * model, sets dirty bit 0x1 and requests a rebind, and executeBindings then reads six values and
 * pushes them into images and text views. mapBindings locates fifteen views: six come from the ids
 * in viewIds, and slots 0 to 8 come from the bound views, whose tags the constructor clears. The
 * constructor calls invalidateAll last, which sets bit 0x2, so the first pass runs even without a
 * person.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

import org.sollador.android.model.response.GetPersonResponse;

import app.core.BindingAdapters;

public class PersonDetailBinding extends PersonDetailBaseBinding {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slots 9 to 14 are views with no bound values; the size of 15 passed to mapBindings is the
    // highest slot plus one.
    viewIds.put(R.id.cast_detail_parent, 9);
    viewIds.put(R.id.view10, 10);
    viewIds.put(R.id.view11, 11);
    viewIds.put(R.id.view12, 12);
    viewIds.put(R.id.v_divider_top, 13);
    viewIds.put(R.id.rv_movies, 14);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public PersonDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
  }

  public PersonDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The text views are not in slot order: slot 3 is tvNameFa, 4 is tvInfo, 5 is tvBirthdateFa, 6
    // is tvNameEn, 7 is tvDescription and 8 is tvBirthdateEn.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (ConstraintLayout) bindings[9]
        , (AppCompatImageView) bindings[2]
        , (RecyclerView) bindings[14]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (View) bindings[13]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        );

    // The tags reset here are exactly slots 0 to 8: the root and the eight views that
    // executeBindings writes to.
    this.avatarImage.setTag(null);
    this.backgroundImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.tvBirthdateFa.setTag(null);
    this.tvInfo.setTag(null);
    this.tvNameFa.setTag(null);
    this.tvBirthdateEn.setTag(null);
    this.tvDescription.setTag(null);
    this.tvNameEn.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Variable id 4 is the person; setPerson passes the same id to notifyPropertyChanged.
      if (4 == variableId) {
        setPerson((GetPersonResponse) variable);
      }
      else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPerson(@Nullable GetPersonResponse Person) {
    this.mPerson = Person;
    // OR-ing keeps an unconsumed 0x2 from invalidateAll, so one pass covers both causes.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags under the lock lets a setPerson that arrives during the
        // pass set a new bit and schedule another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    GetPersonResponse Person = mPerson;
    java.lang.String PersonBirthDateFa = null;
    java.lang.String PersonEnglishName = null;
    java.lang.String PersonImageUrl = null;
    java.lang.String PersonNameFa = null;
    java.lang.String PersonDetail = null;
    java.lang.String PersonBirthDateEn = null;

    // The 0x3 mask matches either a new person or a full invalidation. With a null person every
    // value stays null and is still written, so the views are cleared rather than left showing the
    // previous person.
    if ((dirtyFlags & 0x3L) != 0) {

        if (Person != null) {
            // read Person.birthDateFa
            PersonBirthDateFa = Person.getBirthDateFa();
            // read Person.englishName
            PersonEnglishName = Person.getEnglishName();
            // read Person.avatarUrl
            PersonImageUrl = Person.getAvatarUrl();
            // read Person.persianName
            PersonNameFa = Person.getPersianName();
            // read Person.otherInfo
            PersonDetail = Person.getOtherInfo();
            // read Person.birthDateEn
            PersonBirthDateEn = Person.getBirthDateEn();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The avatar URL feeds both the avatar and the background image through the
        // BindingAdapters loaders.
        BindingAdapters.loadAvatar(this.avatarImage, PersonImageUrl);
        BindingAdapters.loadBackground(this.backgroundImage, PersonImageUrl);
        TextViewBindingAdapter.setText(this.tvBirthdateFa, PersonBirthDateFa);
        // otherInfo goes to both tvInfo and tvDescription, so the two always show the same text.
        TextViewBindingAdapter.setText(this.tvInfo, PersonDetail);
        TextViewBindingAdapter.setText(this.tvNameFa, PersonNameFa);
        TextViewBindingAdapter.setText(this.tvBirthdateEn, PersonBirthDateEn);
        TextViewBindingAdapter.setText(this.tvDescription, PersonDetail);
        TextViewBindingAdapter.setText(this.tvNameEn, PersonEnglishName);
    }
  }
}

/*
 * Package-private base for the gift-code binding, so only classes in app.databinding can extend
 * it. Its constructor takes nine input text views and five further views, but forwards only the
 * binding component, root and field count to ViewDataBinding and keeps none of the views as
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract class GiftCodeBaseBinding extends ViewDataBinding {

	GiftCodeBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView giftCodeInputNum1, TextView giftCodeInputNum2,
						TextView giftCodeInputNum3, TextView giftCodeInputNum4, TextView giftCodeInputNum5, TextView giftCodeInputNum6,
						TextView giftCodeInputNum7, TextView giftCodeInputNum8, TextView giftCodeInputNum9, View view3, View view4,
						View view5, View view6, View view7) {
		super(bindingComponent, root, localFieldCount);
	}
}

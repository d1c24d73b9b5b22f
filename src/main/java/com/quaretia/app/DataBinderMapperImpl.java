/*
 * Maps layout resource ids and view tags to binding objects that wrap an already inflated view. A
 * caller passes a layout resource id to getDataBinder, which turns it into a small local id
 * through layoutIdMap, checks that the view carries a tag, and hands off to one of two switch
 * methods chosen by the local id's range. Each switch case builds a binding only when the view's
 * tag equals the string expected for that layout, and throws otherwise. getLayoutId goes the other
 * way, from a tag string to a resource id, through LayoutTagIds. BrIdNames turns small binding ids
 * into property names, and collectDependencies lists two further mappers consulted alongside this
 * one.
 */
package com.quaretia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AttachmentItemBinding2;
import app.databinding.ButtonBinding2;
import app.databinding.CardDialogBindingImpl;
import app.databinding.CastItemBinding;
import app.databinding.CategoriesBinding;
import app.databinding.CollectionBinding;
import app.databinding.CommentDialogBinding;
import app.databinding.CommentItemBinding2;
import app.databinding.CommentItemBindingImpl;
import app.databinding.CommentSectionBindingImpl;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ContentActionsBinding2;
import app.databinding.ContentCardBinding2;
import app.databinding.ContentDetailBinding3;
import app.databinding.ContentDetailBinding6;
import app.databinding.ContentHistoryBindingImpl;
import app.databinding.ContentImageBindingImpl;
import app.databinding.ContentItemBinding;
import app.databinding.ContentItemBinding2;
import app.databinding.ContentItemBinding3;
import app.databinding.ContentItemBinding6;
import app.databinding.ContentLockBindingImpl;
import app.databinding.ContentLockItemBinding;
import app.databinding.ContentPlayerBindingImpl;
import app.databinding.ContentPosterBinding;
import app.databinding.ContentTitleBindingImpl;
import app.databinding.DeviceItemBindingImpl;
import app.databinding.DialogBinding2;
import app.databinding.DialogBindingImpl;
import app.databinding.DialogBindingImpl2;
import app.databinding.DialogCardBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.DialogProgressBinding;
import app.databinding.DialogVerifyBinding;
import app.databinding.ErrorBinding;
import app.databinding.ErrorDialogBinding;
import app.databinding.ErrorRadioBindingImpl;
import app.databinding.FeedBindingImpl;
import app.databinding.FeedItemBindingImpl;
import app.databinding.GiftCodeBinding;
import app.databinding.GiftCodeBinding2;
import app.databinding.GiftCodeInputBinding;
import app.databinding.HomeBackgroundDetailBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeSideMenuBinding;
import app.databinding.IconTextBindingImpl;
import app.databinding.ItemHomePageCtwContentBindingImpl;
import app.databinding.ItemHomePagePortraiteViewBinding;
import app.databinding.ItemHomeShowMoreBinding;
import app.databinding.ItemHomeShowMoreBindingImpl;
import app.databinding.ItemPlaybackSpeedBindingImpl;
import app.databinding.ItemProfileContentBinding;
import app.databinding.ItemSeriesEpisodeBinding;
import app.databinding.LanguageItemBinding2;
import app.databinding.LayoutInternetTrafficBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.LottieProgressBindingImpl;
import app.databinding.MyListBindingImpl;
import app.databinding.NextEpisodeBinding;
import app.databinding.PackageItemBinding;
import app.databinding.PersonDetailBinding;
import app.databinding.PlayerBinding2;
import app.databinding.ProfileFragmentBindingImpl;
import app.databinding.ProfileShowMoreBinding;
import app.databinding.ProgressListBinding;
import app.databinding.QualityRadioBinding;
import app.databinding.QualityRadioBinding2;
import app.databinding.RecyclerBinding;
import app.databinding.RecyclerListOnlyBinding;
import app.databinding.SearchLayoutBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.ShowMoreBinding;
import app.databinding.ShowMoreItemBindingImpl;
import app.databinding.SingleRootBindingImpl;
import app.databinding.SingleTextBinding2;
import app.databinding.SplashBinding;
import app.databinding.StoreDialogBindingImpl;
import app.databinding.SubSuccessBinding;
import app.databinding.SubscriptionBinding;
import app.databinding.SubtitleColorBindingImpl;
import app.databinding.SubtitleColorBindingImpl2;
import app.databinding.SubtitleItemBinding;
import app.databinding.SubtitleSettingsBinding;
import app.databinding.SubtitleSizeItemBindingImpl;
import app.databinding.TextItemBinding;
import app.databinding.TextItemBinding2;
import app.databinding.TextOnlyBinding;

/**
 * Holds three static lookup tables, all filled once in static initializers and only read
 * afterwards: layoutIdMap (resource id to local id), BrIdNames.brIdToName (binding id to name) and
 * LayoutTagIds.layoutTagToId (tag string to resource id). The switch methods and the table entries
 * must agree. A layout present in layoutIdMap but lacking a matching switch case makes
 * getDataBinder return null. A tag string that differs between LayoutTagIds and the case check
 * makes a valid layout throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local ids from 1 to 87 with no gaps, so the two
   * range methods can split them by arithmetic. The capacity of 87 equals the number of puts, so
   * the array never grows. Local id 0 is never assigned because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as "not handled here".
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(87);

  static {
    // The value given in each put is the local id that a switch case below must carry, and the
    // case must construct the binding meant for this same layout. Renumbering an entry without
    // moving its case would pair a layout with the wrong tag check and make every bind of it
    // throw.
    layoutIdMap.put(R.layout.activity_channel_entry, 1);
    layoutIdMap.put(R.layout.activity_main, 2);
    layoutIdMap.put(R.layout.activity_sessions, 3);
    layoutIdMap.put(R.layout.activity_splash, 4);
    layoutIdMap.put(R.layout.activity_test, 5);
    layoutIdMap.put(R.layout.activity_video_player, 6);
    layoutIdMap.put(R.layout.comments_dialog_fragment, 7);
    layoutIdMap.put(R.layout.dialog_comment_detail, 8);
    layoutIdMap.put(R.layout.dialog_error_report_fragment, 9);
    layoutIdMap.put(R.layout.dialog_failure_gift_code, 10);
    layoutIdMap.put(R.layout.dialog_fragment, 11);
    layoutIdMap.put(R.layout.dialog_input, 12);
    layoutIdMap.put(R.layout.dialog_progress, 13);
    layoutIdMap.put(R.layout.dialog_simple_progress, 14);
    layoutIdMap.put(R.layout.dialog_splash_normal_phone, 15);
    layoutIdMap.put(R.layout.dialog_subscrioption_success_fragment, 16);
    layoutIdMap.put(R.layout.dialog_success_gift_code, 17);
    layoutIdMap.put(R.layout.dialog_success_subscription, 18);
    layoutIdMap.put(R.layout.dialog_with_icon, 19);
    layoutIdMap.put(R.layout.dialog_with_icon_normal_button, 20);
    layoutIdMap.put(R.layout.exo_item_language, 21);
    layoutIdMap.put(R.layout.exo_item_next_video_sugestion, 22);
    layoutIdMap.put(R.layout.exo_item_quality, 23);
    layoutIdMap.put(R.layout.exo_item_quality_new, 24);
    layoutIdMap.put(R.layout.exo_item_speed, 25);
    layoutIdMap.put(R.layout.exo_item_subtitle, 26);
    layoutIdMap.put(R.layout.exo_item_subtitle_color, 27);
    layoutIdMap.put(R.layout.exo_item_subtitle_size, 28);
    layoutIdMap.put(R.layout.exo_layout_language, 29);
    layoutIdMap.put(R.layout.exo_layout_quality, 30);
    layoutIdMap.put(R.layout.exo_layout_subtitle, 31);
    layoutIdMap.put(R.layout.fragment_category, 32);
    layoutIdMap.put(R.layout.fragment_content_history, 33);
    layoutIdMap.put(R.layout.fragment_details, 34);
    layoutIdMap.put(R.layout.fragment_feed, 35);
    layoutIdMap.put(R.layout.fragment_gift_code, 36);
    layoutIdMap.put(R.layout.fragment_login, 37);
    layoutIdMap.put(R.layout.fragment_my_list, 38);
    layoutIdMap.put(R.layout.fragment_player_settings, 39);
    layoutIdMap.put(R.layout.fragment_profile, 40);
    layoutIdMap.put(R.layout.fragment_search, 41);
    layoutIdMap.put(R.layout.fragment_show_more, 42);
    layoutIdMap.put(R.layout.fragment_star_details, 43);
    layoutIdMap.put(R.layout.fragment_subscription, 44);
    layoutIdMap.put(R.layout.gift_code_inputs, 45);
    layoutIdMap.put(R.layout.item_content_details_episode, 46);
    layoutIdMap.put(R.layout.item_detail_cast, 47);
    layoutIdMap.put(R.layout.item_detail_comment, 48);
    layoutIdMap.put(R.layout.item_detail_episodes_inner, 49);
    layoutIdMap.put(R.layout.item_detail_relative_content, 50);
    layoutIdMap.put(R.layout.item_detail_seasons_btn, 51);
    layoutIdMap.put(R.layout.item_dialog_detail_comment, 52);
    layoutIdMap.put(R.layout.item_error_report, 53);
    layoutIdMap.put(R.layout.item_feed, 54);
    layoutIdMap.put(R.layout.item_first_page_collection, 55);
    layoutIdMap.put(R.layout.item_first_page_slider_child, 56);
    layoutIdMap.put(R.layout.item_first_page_slider_child2, 57);
    layoutIdMap.put(R.layout.item_firstpage_kids_view, 58);
    layoutIdMap.put(R.layout.item_gift_code_input, 59);
    layoutIdMap.put(R.layout.item_gift_code_keyboard, 60);
    layoutIdMap.put(R.layout.item_home_background_detail, 61);
    layoutIdMap.put(R.layout.item_home_page_content, 62);
    layoutIdMap.put(R.layout.item_home_page_content2, 63);
    layoutIdMap.put(R.layout.item_home_page_ctw_content, 64);
    layoutIdMap.put(R.layout.item_home_page_portraite_view, 65);
    layoutIdMap.put(R.layout.item_home_page_show_more, 66);
    layoutIdMap.put(R.layout.item_list_category_stroke_new, 67);
    layoutIdMap.put(R.layout.item_login_keyboard, 68);
    layoutIdMap.put(R.layout.item_next_episode, 69);
    layoutIdMap.put(R.layout.item_person_result, 70);
    layoutIdMap.put(R.layout.item_profile_content, 71);
    layoutIdMap.put(R.layout.item_profile_ctw_content, 72);
    layoutIdMap.put(R.layout.item_profile_show_more, 73);
    layoutIdMap.put(R.layout.item_search_genre, 74);
    layoutIdMap.put(R.layout.item_search_keyboard, 75);
    layoutIdMap.put(R.layout.item_search_relative_content, 76);
    layoutIdMap.put(R.layout.item_search_result, 77);
    layoutIdMap.put(R.layout.item_series_episode, 78);
    layoutIdMap.put(R.layout.item_session, 79);
    layoutIdMap.put(R.layout.item_show_more, 80);
    layoutIdMap.put(R.layout.item_show_more_ctw, 81);
    layoutIdMap.put(R.layout.item_sub_packages, 82);
    layoutIdMap.put(R.layout.layout_error_page, 83);
    layoutIdMap.put(R.layout.layout_internet_traffic_message, 84);
    layoutIdMap.put(R.layout.layout_next_movie_suggestion, 85);
    layoutIdMap.put(R.layout.new_dialog_fragment, 86);
    // Highest local id in use. A new layout would take 88, a case in createBinderForIds51To87, and
    // a matching entry in LayoutTagIds. Past 100, the bucket switch in getDataBinder would also
    // need a case 2, since (101 - 1) / 50 = 2 has no branch and falls through to null.
    layoutIdMap.put(R.layout.player_view, 87);
  }

  /**
   * Builds the binding for local ids 1 through 50. Each case accepts the view only if its tag
   * equals the string "layout/<layout name>_0" for that id, and then constructs one binding object
   * from the component and the view. A tag mismatch throws IllegalArgumentException naming the
   * layout and the received tag. A local id with no case here returns null. getDataBinder calls
   * this only after proving the tag is non-null.
   */
  public final ViewDataBinding createBinderForIds1To50(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Switches on the dense local id, not on the resource id itself. That lets the cases run as
    // the fixed small integers 1 through 50 that layoutIdMap assigned.
    switch(localizedLayoutId) {
      // equals is called on the string literal, so a tag of any other type, such as an Integer,
      // simply fails the match and reaches the throw below rather than failing inside equals. A
      // tag of "layout/activity_channel_entry_0" yields a new SingleRootBindingImpl.
      case  1: {
        if ("layout/activity_channel_entry_0".equals(tag)) {
          return new SingleRootBindingImpl(bindingComponent, view);
        }
        // String concatenation renders the tag through String.valueOf, so the message shows
        // whatever toString gives for a non-String tag.
        throw new IllegalArgumentException("The tag for activity_channel_entry is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_main_0".equals(tag)) {
          return new HomeSideMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_sessions_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sessions is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_test_0".equals(tag)) {
          return new HomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      // Local id 6 accepts only the tag for activity_video_player and yields a
      // ContentPlayerBindingImpl. A view inflated from a different layout but passed with this
      // layout's resource id fails here, because its tag names the other layout.
      case  6: {
        if ("layout/activity_video_player_0".equals(tag)) {
          return new ContentPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/comments_dialog_fragment_0".equals(tag)) {
          return new CommentDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comments_dialog_fragment is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/dialog_comment_detail_0".equals(tag)) {
          return new CommentSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment_detail is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dialog_error_report_fragment_0".equals(tag)) {
          return new ErrorDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_error_report_fragment is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/dialog_failure_gift_code_0".equals(tag)) {
          return new DialogCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_failure_gift_code is invalid. Received: " + tag);
      }
      // Local id 11 takes the tag for dialog_fragment. Local id 86 in the second method takes
      // new_dialog_fragment and builds a different class, DialogBindingImpl, so the two dialog
      // layouts are not interchangeable.
      case  11: {
        if ("layout/dialog_fragment_0".equals(tag)) {
          return new DialogBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_input_0".equals(tag)) {
          return new DialogVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_progress_0".equals(tag)) {
          return new DialogProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      // Local id 14 checks for the dialog_simple_progress tag, while id 13 just above checks
      // dialog_progress. Each case matches one exact string with no prefix matching, so a tag that
      // differs by one character throws.
      case  14: {
        if ("layout/dialog_simple_progress_0".equals(tag)) {
          return new LottieProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple_progress is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dialog_splash_normal_phone_0".equals(tag)) {
          return new StoreDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_normal_phone is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/dialog_subscrioption_success_fragment_0".equals(tag)) {
          return new ConfirmDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscrioption_success_fragment is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/dialog_success_gift_code_0".equals(tag)) {
          return new DialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success_gift_code is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/dialog_success_subscription_0".equals(tag)) {
          return new SubSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success_subscription is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/dialog_with_icon_0".equals(tag)) {
          return new DialogConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_with_icon is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/dialog_with_icon_normal_button_0".equals(tag)) {
          return new CardDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_with_icon_normal_button is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/exo_item_language_0".equals(tag)) {
          return new LanguageItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_language is invalid. Received: " + tag);
      }
      // Local id 22 pairs the exo_item_next_video_sugestion tag with SubtitleColorBindingImpl2,
      // and id 27 pairs exo_item_subtitle_color with SubtitleColorBindingImpl. The pairing in each
      // case is what decides the class returned, whatever the class names suggest.
      case  22: {
        if ("layout/exo_item_next_video_sugestion_0".equals(tag)) {
          return new SubtitleColorBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_next_video_sugestion is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/exo_item_quality_0".equals(tag)) {
          return new QualityRadioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_quality is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/exo_item_quality_new_0".equals(tag)) {
          return new QualityRadioBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_quality_new is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/exo_item_speed_0".equals(tag)) {
          return new ItemPlaybackSpeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_speed is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/exo_item_subtitle_0".equals(tag)) {
          return new SubtitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_subtitle is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/exo_item_subtitle_color_0".equals(tag)) {
          return new SubtitleColorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_subtitle_color is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/exo_item_subtitle_size_0".equals(tag)) {
          return new SubtitleSizeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_item_subtitle_size is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/exo_layout_language_0".equals(tag)) {
          return new RecyclerListOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_layout_language is invalid. Received: " + tag);
      }
      // Local id 30 accepts the exo_layout_quality tag and returns a RecyclerBinding. Local id 29
      // returns a RecyclerListOnlyBinding for exo_layout_language, so the two layouts get
      // different binding types.
      case  30: {
        if ("layout/exo_layout_quality_0".equals(tag)) {
          return new RecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_layout_quality is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/exo_layout_subtitle_0".equals(tag)) {
          return new SubtitleSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_layout_subtitle is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_category_0".equals(tag)) {
          return new CategoriesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_content_history_0".equals(tag)) {
          return new ContentHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_history is invalid. Received: " + tag);
      }
      // Local id 34 builds ContentDetailBinding3 for fragment_details. Local id 49, further down,
      // builds ContentDetailBinding6 for item_detail_episodes_inner.
      case  34: {
        if ("layout/fragment_details_0".equals(tag)) {
          return new ContentDetailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_feed_0".equals(tag)) {
          return new FeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_gift_code_0".equals(tag)) {
          return new GiftCodeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_code is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_my_list_0".equals(tag)) {
          return new MyListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_list is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_player_settings_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_settings is invalid. Received: " + tag);
      }
      // Local id 40 handles fragment_profile. The profile item layouts, 71 through 73, sit past
      // the split at 50 and are handled by createBinderForIds51To87.
      case  40: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_show_more_0".equals(tag)) {
          return new ShowMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_more is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_star_details_0".equals(tag)) {
          return new PersonDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_star_details is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_subscription_0".equals(tag)) {
          return new SubscriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/gift_code_inputs_0".equals(tag)) {
          return new GiftCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gift_code_inputs is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_content_details_episode_0".equals(tag)) {
          return new AttachmentItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_content_details_episode is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_detail_cast_0".equals(tag)) {
          return new CastItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_cast is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_detail_comment_0".equals(tag)) {
          return new CommentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_comment is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_detail_episodes_inner_0".equals(tag)) {
          return new ContentDetailBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_episodes_inner is invalid. Received: " + tag);
      }
      // Local id 50 is the last id this method serves. getDataBinder computes (50 - 1) / 50 = 0
      // for it, so it lands in bucket 0 together with id 1, for which (1 - 1) / 50 = 0.
      case  50: {
        if ("layout/item_detail_relative_content_0".equals(tag)) {
          return new ContentLockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_relative_content is invalid. Received: " + tag);
      }
    }
    // Reached only when the local id has no case here. Through getDataBinder this can't happen,
    // since bucket 0 covers exactly 1 to 50 and every one of those ids has a case.
    return null;
  }

  /**
   * Same contract as createBinderForIds1To50, for local ids 51 through 87. The tag must equal the
   * layout's "layout/<name>_0" string or IllegalArgumentException is thrown, and an id without a
   * case returns null.
   */
  public final ViewDataBinding createBinderForIds51To87(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51 is the first in this range: (51 - 1) / 50 = 1, which selects this method in
      // getDataBinder.
      case  51: {
        if ("layout/item_detail_seasons_btn_0".equals(tag)) {
          return new ButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_seasons_btn is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_dialog_detail_comment_0".equals(tag)) {
          return new CommentItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_detail_comment is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_error_report_0".equals(tag)) {
          return new ErrorRadioBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_error_report is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_feed_0".equals(tag)) {
          return new FeedItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_first_page_collection_0".equals(tag)) {
          return new CollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_first_page_collection is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_first_page_slider_child_0".equals(tag)) {
          return new ItemHomeShowMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_first_page_slider_child is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_first_page_slider_child2_0".equals(tag)) {
          return new ProgressListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_first_page_slider_child2 is invalid. Received: " + tag);
      }
      // Local id 58 (item_firstpage_kids_view) builds ItemHomeShowMoreBindingImpl, while id 56
      // (item_first_page_slider_child) builds ItemHomeShowMoreBinding. The two similar class names
      // belong to different layouts and tags.
      case  58: {
        if ("layout/item_firstpage_kids_view_0".equals(tag)) {
          return new ItemHomeShowMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_firstpage_kids_view is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_gift_code_input_0".equals(tag)) {
          return new GiftCodeInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_code_input is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/item_gift_code_keyboard_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_code_keyboard is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/item_home_background_detail_0".equals(tag)) {
          return new HomeBackgroundDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_background_detail is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/item_home_page_content_0".equals(tag)) {
          return new ItemHomePageCtwContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_page_content is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/item_home_page_content2_0".equals(tag)) {
          return new ContentLockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_page_content2 is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/item_home_page_ctw_content_0".equals(tag)) {
          return new ContentItemBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_page_ctw_content is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/item_home_page_portraite_view_0".equals(tag)) {
          return new ItemHomePagePortraiteViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_page_portraite_view is invalid. Received: " + tag);
      }
      // Local id 66 accepts the tag for item_home_page_show_more and returns a
      // ShowMoreItemBindingImpl.
      case  66: {
        if ("layout/item_home_page_show_more_0".equals(tag)) {
          return new ShowMoreItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_page_show_more is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/item_list_category_stroke_new_0".equals(tag)) {
          return new IconTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_category_stroke_new is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/item_login_keyboard_0".equals(tag)) {
          return new TextOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_login_keyboard is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/item_next_episode_0".equals(tag)) {
          return new NextEpisodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_next_episode is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/item_person_result_0".equals(tag)) {
          return new ItemProfileContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_person_result is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/item_profile_content_0".equals(tag)) {
          return new ContentImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_content is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/item_profile_ctw_content_0".equals(tag)) {
          return new ContentItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_ctw_content is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/item_profile_show_more_0".equals(tag)) {
          return new ContentItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_show_more is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/item_search_genre_0".equals(tag)) {
          return new TextItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_genre is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/item_search_keyboard_0".equals(tag)) {
          return new SingleTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyboard is invalid. Received: " + tag);
      }
      // Local id 76 pairs item_search_relative_content with ContentTitleBindingImpl, and id 77
      // pairs item_search_result with ContentPosterBinding. The search layouts each map to their
      // own class.
      case  76: {
        if ("layout/item_search_relative_content_0".equals(tag)) {
          return new ContentTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_relative_content is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/item_search_result_0".equals(tag)) {
          return new ContentPosterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/item_series_episode_0".equals(tag)) {
          return new ItemSeriesEpisodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_series_episode is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/item_session_0".equals(tag)) {
          return new DeviceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_session is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/item_show_more_0".equals(tag)) {
          return new ContentCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_show_more is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_show_more_ctw_0".equals(tag)) {
          return new ContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_show_more_ctw is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/item_sub_packages_0".equals(tag)) {
          return new PackageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_packages is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/layout_error_page_0".equals(tag)) {
          return new ErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_error_page is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/layout_internet_traffic_message_0".equals(tag)) {
          return new LayoutInternetTrafficBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_internet_traffic_message is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/layout_next_movie_suggestion_0".equals(tag)) {
          return new ContentActionsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_next_movie_suggestion is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/new_dialog_fragment_0".equals(tag)) {
          return new DialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_dialog_fragment is invalid. Received: " + tag);
      }
      // Local id 87, the largest assigned: (87 - 1) / 50 = 1, so it is served here. The bucket
      // holds room for ids up to 100.
      case  87: {
        if ("layout/player_view_0".equals(tag)) {
          return new PlayerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for player_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id without a case here. Through getDataBinder, bucket 1 receives
    // only ids 51 to 87, and each of them has a case.
    return null;
  }

  /**
   * Returns the other mappers to be consulted alongside this one, so bindings and names they own
   * can be resolved too. A new list is built on each call, holding the two entries below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    // The first dependency is the base adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency is a mapper from another package of the program, added after the
    // library one, which fixes the order of the returned list.
    result.add(new org.sollador.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the property name for a binding id in BrIdNames. SparseArray.get returns null for a
   * key it doesn't hold, so any id outside 0 to 4 yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.brIdToName.get(localId);
  }

  /**
   * Returns the binding for a single inflated root view. layoutId is first translated to a local
   * id, and a layout not in layoutIdMap gives null, leaving it to another mapper. A handled layout
   * whose root view has no tag throws RuntimeException. Otherwise the local id selects one of the
   * two range methods, which check the tag and construct the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get falls back to 0 for an unknown resource id. That is why no real entry
    // uses local id 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only a positive local id means this mapper owns the layout. Every value put into layoutIdMap
    // is between 1 and 87, so the check is false exactly for unknown ids.
    if(localizedLayoutId > 0) {
      // The tag is read from the view once and passed down, and the range methods compare it
      // against their expected strings.
      final Object tag = view.getTag();
      // A null tag is rejected here with a RuntimeException before any dispatch, so the range
      // methods never see null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Groups local ids in blocks of 50. Subtracting 1 first keeps 50 in block 0 and puts 51 in
      // block 1: 50 → 49 / 50 = 0, 51 → 50 / 50 = 1, 87 → 86 / 50 = 1. Without the subtraction, 50
      // would fall into block 1, where it has no case, and would return null.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBinderForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBinderForIds51To87(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout this mapper doesn't own, or for a block number with no case. With ids
    // capped at 87, only blocks 0 and 1 occur.
    return null;
  }

  /**
   * Turns a view tag string such as "layout/player_view_0" into the layout's resource id via
   * LayoutTagIds. 0 stands for "unknown", the same sentinel layoutIdMap uses on the other side.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The result stays boxed so that a missing key can be told apart from a stored id. Unboxing
    // null directly would throw NullPointerException.
    Integer tmpVal = LayoutTagIds.layoutTagToId.get(tag);
    // An unknown tag gives 0. A known tag gives the stored resource id, auto-unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array gives null.
   * For a layout in layoutIdMap, the first view's tag must be non-null or RuntimeException is
   * thrown. Past that check, every path in this method returns null, and neither range method is
   * called from here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Rejecting an empty array first keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same sentinel as the single-view variant: an unknown resource id maps to 0 and
    // skips the tag check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Later views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both after a passing tag check and for layouts this mapper doesn't own.
    return null;
  }

  /**
   * Table behind convertBrIdToString, keyed by small binding ids 0 through 4.
   */
  public static class BrIdNames {
    /**
     * Capacity 5 equals the five puts, so the SparseArray never grows.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<>(5);

    static {
      // Key 0 maps to "_all". The remaining keys, 1 to 4, map to property names in alphabetical
      // order.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "content");
      brIdToName.put(2, "enable");
      brIdToName.put(3, "isPreviewMode");
      brIdToName.put(4, "vm");
    }
  }

  /**
   * Table behind getLayoutId, from tag strings to layout resource ids. Each key must equal,
   * character for character, the literal that the matching switch case tests. Otherwise
   * getLayoutId and getDataBinder would disagree about the same view.
   */
  public static class LayoutTagIds {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 87 rounds up to a table
     * of 128 slots with a resize threshold of 96. The 87 entries below stay under that threshold,
     * so filling the map never rehashes.
     */
    public static final HashMap<String, Integer> layoutTagToId = new HashMap<>(87);

    static {
      // Every key follows the form "layout/" + layout name + "_0", and its value is that layout's
      // resource id, the same id used as the key in layoutIdMap. Adding a layout means a put here
      // with the same tag string its switch case compares against.
      layoutTagToId.put("layout/activity_channel_entry_0", R.layout.activity_channel_entry);
      layoutTagToId.put("layout/activity_main_0", R.layout.activity_main);
      layoutTagToId.put("layout/activity_sessions_0", R.layout.activity_sessions);
      layoutTagToId.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutTagToId.put("layout/activity_test_0", R.layout.activity_test);
      layoutTagToId.put("layout/activity_video_player_0", R.layout.activity_video_player);
      layoutTagToId.put("layout/comments_dialog_fragment_0", R.layout.comments_dialog_fragment);
      layoutTagToId.put("layout/dialog_comment_detail_0", R.layout.dialog_comment_detail);
      layoutTagToId.put("layout/dialog_error_report_fragment_0", R.layout.dialog_error_report_fragment);
      layoutTagToId.put("layout/dialog_failure_gift_code_0", R.layout.dialog_failure_gift_code);
      layoutTagToId.put("layout/dialog_fragment_0", R.layout.dialog_fragment);
      layoutTagToId.put("layout/dialog_input_0", R.layout.dialog_input);
      layoutTagToId.put("layout/dialog_progress_0", R.layout.dialog_progress);
      layoutTagToId.put("layout/dialog_simple_progress_0", R.layout.dialog_simple_progress);
      layoutTagToId.put("layout/dialog_splash_normal_phone_0", R.layout.dialog_splash_normal_phone);
      layoutTagToId.put("layout/dialog_subscrioption_success_fragment_0", R.layout.dialog_subscrioption_success_fragment);
      layoutTagToId.put("layout/dialog_success_gift_code_0", R.layout.dialog_success_gift_code);
      layoutTagToId.put("layout/dialog_success_subscription_0", R.layout.dialog_success_subscription);
      layoutTagToId.put("layout/dialog_with_icon_0", R.layout.dialog_with_icon);
      layoutTagToId.put("layout/dialog_with_icon_normal_button_0", R.layout.dialog_with_icon_normal_button);
      layoutTagToId.put("layout/exo_item_language_0", R.layout.exo_item_language);
      layoutTagToId.put("layout/exo_item_next_video_sugestion_0", R.layout.exo_item_next_video_sugestion);
      layoutTagToId.put("layout/exo_item_quality_0", R.layout.exo_item_quality);
      layoutTagToId.put("layout/exo_item_quality_new_0", R.layout.exo_item_quality_new);
      layoutTagToId.put("layout/exo_item_speed_0", R.layout.exo_item_speed);
      layoutTagToId.put("layout/exo_item_subtitle_0", R.layout.exo_item_subtitle);
      layoutTagToId.put("layout/exo_item_subtitle_color_0", R.layout.exo_item_subtitle_color);
      layoutTagToId.put("layout/exo_item_subtitle_size_0", R.layout.exo_item_subtitle_size);
      layoutTagToId.put("layout/exo_layout_language_0", R.layout.exo_layout_language);
      layoutTagToId.put("layout/exo_layout_quality_0", R.layout.exo_layout_quality);
      layoutTagToId.put("layout/exo_layout_subtitle_0", R.layout.exo_layout_subtitle);
      layoutTagToId.put("layout/fragment_category_0", R.layout.fragment_category);
      layoutTagToId.put("layout/fragment_content_history_0", R.layout.fragment_content_history);
      layoutTagToId.put("layout/fragment_details_0", R.layout.fragment_details);
      layoutTagToId.put("layout/fragment_feed_0", R.layout.fragment_feed);
      layoutTagToId.put("layout/fragment_gift_code_0", R.layout.fragment_gift_code);
      layoutTagToId.put("layout/fragment_login_0", R.layout.fragment_login);
      layoutTagToId.put("layout/fragment_my_list_0", R.layout.fragment_my_list);
      layoutTagToId.put("layout/fragment_player_settings_0", R.layout.fragment_player_settings);
      layoutTagToId.put("layout/fragment_profile_0", R.layout.fragment_profile);
      layoutTagToId.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutTagToId.put("layout/fragment_show_more_0", R.layout.fragment_show_more);
      layoutTagToId.put("layout/fragment_star_details_0", R.layout.fragment_star_details);
      layoutTagToId.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      layoutTagToId.put("layout/gift_code_inputs_0", R.layout.gift_code_inputs);
      layoutTagToId.put("layout/item_content_details_episode_0", R.layout.item_content_details_episode);
      layoutTagToId.put("layout/item_detail_cast_0", R.layout.item_detail_cast);
      layoutTagToId.put("layout/item_detail_comment_0", R.layout.item_detail_comment);
      layoutTagToId.put("layout/item_detail_episodes_inner_0", R.layout.item_detail_episodes_inner);
      layoutTagToId.put("layout/item_detail_relative_content_0", R.layout.item_detail_relative_content);
      layoutTagToId.put("layout/item_detail_seasons_btn_0", R.layout.item_detail_seasons_btn);
      layoutTagToId.put("layout/item_dialog_detail_comment_0", R.layout.item_dialog_detail_comment);
      layoutTagToId.put("layout/item_error_report_0", R.layout.item_error_report);
      layoutTagToId.put("layout/item_feed_0", R.layout.item_feed);
      layoutTagToId.put("layout/item_first_page_collection_0", R.layout.item_first_page_collection);
      layoutTagToId.put("layout/item_first_page_slider_child_0", R.layout.item_first_page_slider_child);
      layoutTagToId.put("layout/item_first_page_slider_child2_0", R.layout.item_first_page_slider_child2);
      layoutTagToId.put("layout/item_firstpage_kids_view_0", R.layout.item_firstpage_kids_view);
      layoutTagToId.put("layout/item_gift_code_input_0", R.layout.item_gift_code_input);
      layoutTagToId.put("layout/item_gift_code_keyboard_0", R.layout.item_gift_code_keyboard);
      layoutTagToId.put("layout/item_home_background_detail_0", R.layout.item_home_background_detail);
      layoutTagToId.put("layout/item_home_page_content_0", R.layout.item_home_page_content);
      layoutTagToId.put("layout/item_home_page_content2_0", R.layout.item_home_page_content2);
      layoutTagToId.put("layout/item_home_page_ctw_content_0", R.layout.item_home_page_ctw_content);
      layoutTagToId.put("layout/item_home_page_portraite_view_0", R.layout.item_home_page_portraite_view);
      layoutTagToId.put("layout/item_home_page_show_more_0", R.layout.item_home_page_show_more);
      layoutTagToId.put("layout/item_list_category_stroke_new_0", R.layout.item_list_category_stroke_new);
      layoutTagToId.put("layout/item_login_keyboard_0", R.layout.item_login_keyboard);
      layoutTagToId.put("layout/item_next_episode_0", R.layout.item_next_episode);
      layoutTagToId.put("layout/item_person_result_0", R.layout.item_person_result);
      layoutTagToId.put("layout/item_profile_content_0", R.layout.item_profile_content);
      layoutTagToId.put("layout/item_profile_ctw_content_0", R.layout.item_profile_ctw_content);
      layoutTagToId.put("layout/item_profile_show_more_0", R.layout.item_profile_show_more);
      layoutTagToId.put("layout/item_search_genre_0", R.layout.item_search_genre);
      layoutTagToId.put("layout/item_search_keyboard_0", R.layout.item_search_keyboard);
      layoutTagToId.put("layout/item_search_relative_content_0", R.layout.item_search_relative_content);
      layoutTagToId.put("layout/item_search_result_0", R.layout.item_search_result);
      layoutTagToId.put("layout/item_series_episode_0", R.layout.item_series_episode);
      layoutTagToId.put("layout/item_session_0", R.layout.item_session);
      layoutTagToId.put("layout/item_show_more_0", R.layout.item_show_more);
      layoutTagToId.put("layout/item_show_more_ctw_0", R.layout.item_show_more_ctw);
      layoutTagToId.put("layout/item_sub_packages_0", R.layout.item_sub_packages);
      layoutTagToId.put("layout/layout_error_page_0", R.layout.layout_error_page);
      layoutTagToId.put("layout/layout_internet_traffic_message_0", R.layout.layout_internet_traffic_message);
      layoutTagToId.put("layout/layout_next_movie_suggestion_0", R.layout.layout_next_movie_suggestion);
      layoutTagToId.put("layout/new_dialog_fragment_0", R.layout.new_dialog_fragment);
      layoutTagToId.put("layout/player_view_0", R.layout.player_view);
    }
  }
}

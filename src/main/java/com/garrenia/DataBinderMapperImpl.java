/*
 * Turns a layout resource ID and an inflated root view into the binding object for that layout,
 * and turns a root view's tag string back into its layout ID. A layout ID goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense index from 1 to 39. The switch in getDataBinder uses that
 * index to pick one expected tag string, compares the view's tag against it and builds the
 * matching binding class. getLayoutId goes the other way through InnerLayoutIdLookup.sKeys. Both
 * tables are static and filled in static initializers, so they are complete before any method can
 * read them.
 */
package com.garrenia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.HomeMenuBindingImpl;
import app.databinding.MemberItemBindingImpl;
import app.databinding.BannerBindingImpl;
import app.databinding.MemberHeaderBindingImpl;
import app.databinding.ListFragmentBindingImpl;
import app.databinding.PagerBindingImpl;
import app.databinding.QuestionDetailBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.DialogBindingImpl;
import app.databinding.AnswerItemBinding2;
import app.databinding.SearchContainerBinding;
import app.databinding.DialogMessageBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.SearchListBinding;
import app.databinding.DocButtonBinding;
import app.databinding.HeaderBinding;
import app.databinding.FormBinding;
import app.databinding.CardBinding;
import app.databinding.MediaBinding;
import app.databinding.SpaceBinding;
import app.databinding.ChatListBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.LocationFormBinding;
import app.databinding.WebViewScreenBinding;
import app.databinding.ContactMeDialogImplBinding;
import app.databinding.CorporateCardBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.ContactMeButtonsBinding;
import app.databinding.LocateOutletsBinding;
import app.databinding.PagerLayoutBinding;
import app.databinding.YesNoDialogBinding;
import app.databinding.CategoryItemImplBinding;
import app.databinding.HealthRecordBinding;
import app.databinding.ContactMeBinding;
import app.databinding.CardBinding2;
import app.databinding.ExploreBinding;
import app.databinding.GoToDocBinding;
import app.databinding.TextBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.com.hope.R;

/**
 * Maps layout resource IDs and root tags to binding classes for this module's 39 layouts. The
 * index constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and InnerLayoutIdLookup.sKeys must
 * all list the same layouts. A layout added to only some of them makes getDataBinder return null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder reads 0 as "not a layout of this mapper". An index of 0 here would make that
   * layout look unknown, and getDataBinder would return null for it.
   */
  private static final int LAYOUT_ACTIONBARTOOLBARTITLEMIDDLE = 1;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTLIST = 2;

  private static final int LAYOUT_ACTIVITYCHATBOT = 3;

  private static final int LAYOUT_ACTIVITYCHATBOTSELECTION = 4;

  private static final int LAYOUT_ACTIVITYCORPORATESELECTION = 5;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 6;

  private static final int LAYOUT_ACTIVITYPILLCUBEINFO = 7;

  private static final int LAYOUT_ACTIVITYSELFPICKUPCONFIRMATION = 8;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

  private static final int LAYOUT_BANNERIMAGELOADING = 10;

  private static final int LAYOUT_BANNERPROMOTIONALHOMEACTIVITY = 11;

  private static final int LAYOUT_CARDMYHEALTHRECORD = 12;

  private static final int LAYOUT_CARDSEXPLOREHEALTHTIPS = 13;

  private static final int LAYOUT_CARDSPROFESSIONALSERVICES = 14;

  private static final int LAYOUT_CHATBANNERIMAGELOADING = 15;

  private static final int LAYOUT_CHATBANNERPROMOTIONALHOMEACTIVITY = 16;

  private static final int LAYOUT_DIALOGMESSAGE = 17;

  private static final int LAYOUT_DIALOGPHOTOCONFIRM = 18;

  private static final int LAYOUT_DOCTORCHATHEADERITEM = 19;

  private static final int LAYOUT_EMERGENCYCONTACTBAR = 20;

  private static final int LAYOUT_FRAGMENTCHATROOM = 21;

  private static final int LAYOUT_FRAGMENTSIGNUPCOUNTRY = 22;

  private static final int LAYOUT_FRAGMENTSIGNUPDOCTOR = 23;

  private static final int LAYOUT_FRAGMENTSIGNUPLTM = 24;

  private static final int LAYOUT_FRAGMENTSIGNUPTYPE = 25;

  private static final int LAYOUT_LABTESTCHATHEADER = 26;

  private static final int LAYOUT_LISTITEMCARDDOCTOR = 27;

  private static final int LAYOUT_LISTITEMCARDGROUPS = 28;

  private static final int LAYOUT_LISTITEMCHATBOT = 29;

  private static final int LAYOUT_LISTITEMCHATBOTOPTION = 30;

  private static final int LAYOUT_LISTITEMEMPTY = 31;

  private static final int LAYOUT_LISTITEMHEADERGROUPS = 32;

  private static final int LAYOUT_LISTSECONEEMPTY = 33;

  private static final int LAYOUT_VIEWCATEGORY = 34;

  private static final int LAYOUT_VIEWCOORPERATIONINFOBAR = 35;

  private static final int LAYOUT_VIEWHOTLINESECTIONIMAGE = 36;

  private static final int LAYOUT_VIEWONECATEGORYITEM = 37;

  private static final int LAYOUT_VIEWTALKTODOCTORBAR = 38;

  /**
   * The highest index, 39, equals the number of constants, the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and the number of cases in getDataBinder.
   */
  private static final int LAYOUT_VIEWTITLE = 39;

  /**
   * The capacity of 39 matches the 39 puts below, so the backing arrays hold every entry without
   * growing. The map is public and mutable, so any put made elsewhere changes what getDataBinder
   * accepts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs a layout with the index whose case in getDataBinder checks that same layout's tag.
    // Pairing a layout with another layout's index makes every view of it fail the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_toolbar_title_middle, LAYOUT_ACTIONBARTOOLBARTITLEMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appointment_list, LAYOUT_ACTIVITYAPPOINTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatbot, LAYOUT_ACTIVITYCHATBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatbot_selection, LAYOUT_ACTIVITYCHATBOTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_corporate_selection, LAYOUT_ACTIVITYCORPORATESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pill_cube_info, LAYOUT_ACTIVITYPILLCUBEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_pick_up_confirmation, LAYOUT_ACTIVITYSELFPICKUPCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_image_loading, LAYOUT_BANNERIMAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_promotional_home_activity, LAYOUT_BANNERPROMOTIONALHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_my_health_record, LAYOUT_CARDMYHEALTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_explore_health_tips, LAYOUT_CARDSEXPLOREHEALTHTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_professional_services, LAYOUT_CARDSPROFESSIONALSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatbanner_image_loading, LAYOUT_CHATBANNERIMAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatbanner_promotional_home_activity, LAYOUT_CHATBANNERPROMOTIONALHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo_confirm, LAYOUT_DIALOGPHOTOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doctor_chat_header_item, LAYOUT_DOCTORCHATHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emergency_contact_bar, LAYOUT_EMERGENCYCONTACTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room, LAYOUT_FRAGMENTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_country, LAYOUT_FRAGMENTSIGNUPCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_doctor, LAYOUT_FRAGMENTSIGNUPDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_ltm, LAYOUT_FRAGMENTSIGNUPLTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_type, LAYOUT_FRAGMENTSIGNUPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labtest_chat_header, LAYOUT_LABTESTCHATHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_card_doctor, LAYOUT_LISTITEMCARDDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_card_groups, LAYOUT_LISTITEMCARDGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chatbot, LAYOUT_LISTITEMCHATBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chatbot_option, LAYOUT_LISTITEMCHATBOTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_empty, LAYOUT_LISTITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_header_groups, LAYOUT_LISTITEMHEADERGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_sec_one_empty, LAYOUT_LISTSECONEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_category, LAYOUT_VIEWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_coorperation_info_bar, LAYOUT_VIEWCOORPERATIONINFOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_hotline_section_image, LAYOUT_VIEWHOTLINESECTIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_one_category_item, LAYOUT_VIEWONECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_talk_to_doctor_bar, LAYOUT_VIEWTALKTODOCTORBAR);
    // This is the 39th put, matching the capacity given above and the highest index constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
  }

  /**
   * Supplies other mappers to be consulted alongside this one; the layout tables here do not
   * depend on it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Named in full because its simple name is the same as this class's; the import of an
    // identically named class would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the layout ID to an index, then requires the view's tag to equal the one string that
   * index expects. It returns a new binding on a match, throws on a missing or different tag, and
   * returns null when the layout ID is not in the lookup at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId gives 0 here. Example: R.layout.view_title gives 39, while a layout
    // absent from the table gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 39, so views of other
      // layouts are never checked and need no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws RuntimeException, while a present but different tag throws
        // IllegalArgumentException in its case below, so callers can tell the two failures apart.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws. Control can leave the switch only if the lookup
      // returned an index with no case, which none of the 39 puts do.
      switch(localizedLayoutId) {
        // The layout name in the case, the tag string and the message all name the same layout.
        // Only the binding class differs from case to case.
        case  LAYOUT_ACTIONBARTOOLBARTITLEMIDDLE: {
          // The literal is the receiver of equals, so a tag that is not a String compares false
          // and reaches the throw below instead of causing a cast error. The "_0" suffix is part
          // of the exact string.
          if ("layout/actionbar_toolbar_title_middle_0".equals(tag)) {
            // This class is written with its package because it is not among the imports, unlike
            // the class in every other case.
            return new app.databinding.ToolbarBindingImpl(bindingComponent, view);
          }
          // The message shows the tag actually found. Example: a view tagged "layout/view_title_0"
          // passed with R.layout.actionbar_toolbar_title_middle throws here with that string in
          // the message.
          throw new IllegalArgumentException("The tag for actionbar_toolbar_title_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTMENTLIST: {
          if ("layout/activity_appointment_list_0".equals(tag)) {
            // Each call builds a new binding from the given view; nothing in this mapper keeps or
            // reuses it.
            return new ListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATBOT: {
          if ("layout/activity_chatbot_0".equals(tag)) {
            return new ListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chatbot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATBOTSELECTION: {
          if ("layout/activity_chatbot_selection_0".equals(tag)) {
            return new SearchContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chatbot_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCORPORATESELECTION: {
          if ("layout/activity_corporate_selection_0".equals(tag)) {
            return new SearchListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_corporate_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if ("layout/activity_personal_info_0".equals(tag)) {
            return new FormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPILLCUBEINFO: {
          if ("layout/activity_pill_cube_info_0".equals(tag)) {
            return new MediaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pill_cube_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFPICKUPCONFIRMATION: {
          if ("layout/activity_self_pick_up_confirmation_0".equals(tag)) {
            return new LocationFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_pick_up_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // banner_image_loading and chatbanner_image_loading below are separate layouts with
        // separate indexes (10 and 15) and separate binding classes.
        case  LAYOUT_BANNERIMAGELOADING: {
          if ("layout/banner_image_loading_0".equals(tag)) {
            return new ProgressCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_image_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERPROMOTIONALHOMEACTIVITY: {
          if ("layout/banner_promotional_home_activity_0".equals(tag)) {
            return new PagerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_promotional_home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMYHEALTHRECORD: {
          if ("layout/card_my_health_record_0".equals(tag)) {
            return new HealthRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_my_health_record is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSEXPLOREHEALTHTIPS: {
          if ("layout/cards_explore_health_tips_0".equals(tag)) {
            return new ExploreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cards_explore_health_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSPROFESSIONALSERVICES: {
          if ("layout/cards_professional_services_0".equals(tag)) {
            return new HomeMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cards_professional_services is invalid. Received: " + tag);
        }
        // The comparison is exact, so the tag "layout/banner_image_loading_0" does not match this
        // case even though this layout's name ends with that layout's name. Passed with this
        // layout ID, such a view throws.
        case  LAYOUT_CHATBANNERIMAGELOADING: {
          if ("layout/chatbanner_image_loading_0".equals(tag)) {
            return new BannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatbanner_image_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATBANNERPROMOTIONALHOMEACTIVITY: {
          if ("layout/chatbanner_promotional_home_activity_0".equals(tag)) {
            return new PagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatbanner_promotional_home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGE: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new DialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTOCONFIRM: {
          if ("layout/dialog_photo_confirm_0".equals(tag)) {
            return new DialogMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCTORCHATHEADERITEM: {
          if ("layout/doctor_chat_header_item_0".equals(tag)) {
            return new DocButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doctor_chat_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMERGENCYCONTACTBAR: {
          if ("layout/emergency_contact_bar_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for emergency_contact_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOM: {
          if ("layout/fragment_chat_room_0".equals(tag)) {
            return new ChatListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPCOUNTRY: {
          if ("layout/fragment_sign_up_country_0".equals(tag)) {
            return new ContactMeDialogImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_country is invalid. Received: " + tag);
        }
        // The four sign-up fragment layouts (indexes 22 to 25) each map to their own tag and
        // binding class; none shares a case.
        case  LAYOUT_FRAGMENTSIGNUPDOCTOR: {
          if ("layout/fragment_sign_up_doctor_0".equals(tag)) {
            return new ContactMeButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPLTM: {
          if ("layout/fragment_sign_up_ltm_0".equals(tag)) {
            return new YesNoDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_ltm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPTYPE: {
          if ("layout/fragment_sign_up_type_0".equals(tag)) {
            return new ContactMeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LABTESTCHATHEADER: {
          if ("layout/labtest_chat_header_0".equals(tag)) {
            return new GoToDocBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for labtest_chat_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCARDDOCTOR: {
          if ("layout/list_item_card_doctor_0".equals(tag)) {
            return new MemberItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_card_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCARDGROUPS: {
          if ("layout/list_item_card_groups_0".equals(tag)) {
            return new MemberHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_card_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATBOT: {
          if ("layout/list_item_chatbot_0".equals(tag)) {
            return new QuestionDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chatbot is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATBOTOPTION: {
          if ("layout/list_item_chatbot_option_0".equals(tag)) {
            return new AnswerItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chatbot_option is invalid. Received: " + tag);
        }
        // list_item_empty and list_sec_one_empty (index 33) are separate layouts that build
        // different binding classes.
        case  LAYOUT_LISTITEMEMPTY: {
          if ("layout/list_item_empty_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEADERGROUPS: {
          if ("layout/list_item_header_groups_0".equals(tag)) {
            return new HeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_header_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSECONEEMPTY: {
          if ("layout/list_sec_one_empty_0".equals(tag)) {
            return new SpaceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_sec_one_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCATEGORY: {
          if ("layout/view_category_0".equals(tag)) {
            return new CategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_category is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOORPERATIONINFOBAR: {
          if ("layout/view_coorperation_info_bar_0".equals(tag)) {
            return new CorporateCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_coorperation_info_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOTLINESECTIONIMAGE: {
          if ("layout/view_hotline_section_image_0".equals(tag)) {
            return new LocateOutletsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_hotline_section_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWONECATEGORYITEM: {
          if ("layout/view_one_category_item_0".equals(tag)) {
            return new CategoryItemImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_one_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTALKTODOCTORBAR: {
          if ("layout/view_talk_to_doctor_bar_0".equals(tag)) {
            return new CardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_talk_to_doctor_bar is invalid. Received: " + tag);
        }
        // Last case. Index 39 is the top of the range the lookup produces.
        case  LAYOUT_VIEWTITLE: {
          if ("layout/view_title_0".equals(tag)) {
            return new TextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout ID is not one of the 39 above,
    // because every matched case returns or throws first. The tag of such a view is never read.
    return null;
  }

  /**
   * This variant takes several root views for one layout. It validates the tag on the first view
   * and then always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method, with 0 again meaning the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the tag check is skipped, and the method still returns null.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is bound from several root views
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout ID. Null and unrecognized tags both give 0.
   * Every value in sKeys is also a key of INTERNAL_LAYOUT_ID_LOOKUP, so a nonzero result is an ID
   * that getDataBinder accepts. Example: "layout/view_title_0" gives R.layout.view_title, while
   * "layout/view_title_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before touching sKeys. HashMap would also give null for a null key that was never
    // put, so the result is the same, but the nested lookup class is not loaded for a null tag.
    if (tag == null) {
      return 0;
    }
    // A tag with the right name but another suffix, or any string not put below, gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly would throw
    // NullPointerException for every unknown tag instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No layout of this module declares a variable that is looked up by name, so no BR id maps to a
   * name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId, including ids of variables that other mappers may define.
    return null;
  }

  /**
   * Holds the same 39 tag strings the cases in getDataBinder compare against, each mapped to its R.layout ID.
   * Editing a tag here but not in getDataBinder makes getLayoutId and getDataBinder disagree. As a nested class its static block
   * runs on first access to sKeys, which happens on the first non-null call to getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 39 rounds up to a 64-bucket table with a resize threshold of 48 at
     * the default 0.75 load factor, so the 39 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key must match, character for character, the string its case in getDataBinder
      // compares against. This one pairs with the first case and gives
      // R.layout.actionbar_toolbar_title_middle.
      sKeys.put("layout/actionbar_toolbar_title_middle_0", R.layout.actionbar_toolbar_title_middle);
      sKeys.put("layout/activity_appointment_list_0", R.layout.activity_appointment_list);
      sKeys.put("layout/activity_chatbot_0", R.layout.activity_chatbot);
      sKeys.put("layout/activity_chatbot_selection_0", R.layout.activity_chatbot_selection);
      sKeys.put("layout/activity_corporate_selection_0", R.layout.activity_corporate_selection);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_pill_cube_info_0", R.layout.activity_pill_cube_info);
      sKeys.put("layout/activity_self_pick_up_confirmation_0", R.layout.activity_self_pick_up_confirmation);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/banner_image_loading_0", R.layout.banner_image_loading);
      sKeys.put("layout/banner_promotional_home_activity_0", R.layout.banner_promotional_home_activity);
      sKeys.put("layout/card_my_health_record_0", R.layout.card_my_health_record);
      sKeys.put("layout/cards_explore_health_tips_0", R.layout.cards_explore_health_tips);
      sKeys.put("layout/cards_professional_services_0", R.layout.cards_professional_services);
      sKeys.put("layout/chatbanner_image_loading_0", R.layout.chatbanner_image_loading);
      sKeys.put("layout/chatbanner_promotional_home_activity_0", R.layout.chatbanner_promotional_home_activity);
      sKeys.put("layout/dialog_message_0", R.layout.dialog_message);
      sKeys.put("layout/dialog_photo_confirm_0", R.layout.dialog_photo_confirm);
      sKeys.put("layout/doctor_chat_header_item_0", R.layout.doctor_chat_header_item);
      sKeys.put("layout/emergency_contact_bar_0", R.layout.emergency_contact_bar);
      sKeys.put("layout/fragment_chat_room_0", R.layout.fragment_chat_room);
      sKeys.put("layout/fragment_sign_up_country_0", R.layout.fragment_sign_up_country);
      sKeys.put("layout/fragment_sign_up_doctor_0", R.layout.fragment_sign_up_doctor);
      sKeys.put("layout/fragment_sign_up_ltm_0", R.layout.fragment_sign_up_ltm);
      sKeys.put("layout/fragment_sign_up_type_0", R.layout.fragment_sign_up_type);
      sKeys.put("layout/labtest_chat_header_0", R.layout.labtest_chat_header);
      sKeys.put("layout/list_item_card_doctor_0", R.layout.list_item_card_doctor);
      sKeys.put("layout/list_item_card_groups_0", R.layout.list_item_card_groups);
      sKeys.put("layout/list_item_chatbot_0", R.layout.list_item_chatbot);
      sKeys.put("layout/list_item_chatbot_option_0", R.layout.list_item_chatbot_option);
      sKeys.put("layout/list_item_empty_0", R.layout.list_item_empty);
      sKeys.put("layout/list_item_header_groups_0", R.layout.list_item_header_groups);
      sKeys.put("layout/list_sec_one_empty_0", R.layout.list_sec_one_empty);
      sKeys.put("layout/view_category_0", R.layout.view_category);
      sKeys.put("layout/view_coorperation_info_bar_0", R.layout.view_coorperation_info_bar);
      sKeys.put("layout/view_hotline_section_image_0", R.layout.view_hotline_section_image);
      sKeys.put("layout/view_one_category_item_0", R.layout.view_one_category_item);
      sKeys.put("layout/view_talk_to_doctor_bar_0", R.layout.view_talk_to_doctor_bar);
      // Last of the 39 entries. Every value here is also a key of INTERNAL_LAYOUT_ID_LOOKUP, so
      // getLayoutId never returns an ID that getDataBinder would reject as unknown.
      sKeys.put("layout/view_title_0", R.layout.view_title);
    }
  }
}

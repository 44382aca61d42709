/*
 * Turns a layout resource id plus an inflated root view into the generated data-binding object for
 * that layout. A static SparseIntArray, filled once at class initialization, maps each R.layout id
 * to a small positive local code, and getDataBinder reads it first. For a known code the root
 * view's tag must equal the fixed string for that layout, after which the matching case builds one
 * binding class from the component and the view; a missing or different tag throws instead. Ids
 * the table does not hold yield null, and collectDependencies supplies three further mappers that
 * sit beside this one. Adding a layout takes three coordinated edits: a new constant, a put in the
 * static block and a case in the switch.
 */
package selnevia.instagram.video.downloader.photo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActionSheetBinding;
import app.databinding.ActivityDownloadHistoryBinding;
import app.databinding.MultiPreviewBinding;
import app.databinding.SettingBannerBinding;
import app.databinding.ProfileItemBinding;
import app.databinding.PreviewBinding;
import app.databinding.InputDialogBinding;
import app.databinding.AccountListBinding;
import app.databinding.SpeedBinding;
import app.databinding.RecyclerBinding;
import app.databinding.LoginBinding;
import app.databinding.LinearLayoutBinding;
import app.databinding.HelpScreenBinding;
import app.databinding.StatisticsBinding;
import app.databinding.ListScreenBindingImpl;
import app.databinding.MainScreenBinding;
import app.databinding.LoginFormBinding;
import app.databinding.IconItemBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.ExtractTipsBinding;
import app.databinding.SearchPageBinding;
import app.databinding.FeedbackBinding;
import app.databinding.TopicSelectedBinding;
import app.databinding.RecyclerViewBinding;
import app.databinding.MySavedMediaBinding;
import app.databinding.SelectDialogBinding;
import app.databinding.SettingsBinding;
import app.databinding.MediaItemBinding;
import app.databinding.DialogMessageBinding;
import app.databinding.PremiumScreenBindingImpl;
import app.databinding.ListStateBindingImpl;
import app.databinding.ErrorPageBindingImpl;
import app.databinding.ItemViewBindingImpl;
import app.databinding.SingleLayoutBindingImpl;
import app.databinding.FeedbackBindingImpl;
import app.databinding.MenuBindingImpl;
import app.databinding.WebViewBindingImpl;
import app.databinding.ItemSubscriptBindingImpl;
import app.databinding.StepsBindingImpl;
import app.databinding.WebScreenBinding;
import app.databinding.WelcomeBinding;
import app.databinding.ActionBarBinding;
import app.databinding.ListScreenBinding2;
import app.databinding.SavedMediaScreenBinding;
import app.databinding.LoginProfileBinding;
import app.databinding.OnboardingStepsBinding;
import app.databinding.WebCardBinding;
import app.databinding.ContentBinding;
import app.databinding.ActionBarTabsBinding;
import app.databinding.LinkDownloadBinding;
import app.databinding.ExploreBinding;
import app.databinding.PostInfoBinding;
import app.databinding.SelectBottomBinding;
import app.databinding.GuideBinding;
import app.databinding.WebViewBinding2;
import app.databinding.SheetBinding;
import app.databinding.ListBinding;
import app.databinding.AccountCardBinding;
import app.databinding.MoreMenuBinding;
import app.databinding.GuideContainerBinding;
import app.databinding.MainDrawerBinding;
import app.databinding.DescDialogBinding;
import app.databinding.TopicsTabBinding;
import app.databinding.GuideStepsBinding;
import app.databinding.OptionListBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ProgressBinding;
import app.databinding.ListFragmentBinding;
import app.databinding.StepsShareBinding;
import app.databinding.PremiumWatchBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.MainActivityBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.HomeActivityBinding;
import app.databinding.MediaItemBinding2;
import app.databinding.RewardDialogBinding;
import app.databinding.DeleteConfirmBinding;
import app.databinding.LoginPageBinding;
import app.databinding.EditDialogBinding;
import app.databinding.AdContainerBinding;
import app.databinding.FolderItemBinding;
import app.databinding.MoreMenuBinding2;
import app.databinding.TextActionBinding;
import app.databinding.MainActivityBinding2;
import app.databinding.PromptDialogBinding;
import app.databinding.ComposeContentBinding;

/**
 * Extends the data-binding library's DataBinderMapper, so instances answer the library's requests
 * for the binding that belongs to a layout. All lookup state lives in the static table below, so
 * every instance of this class behaves the same and shares that one table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes. Each must be positive, because SparseIntArray.get returns 0 for a key it
   * does not hold and getDataBinder treats anything not above 0 as unknown. Each must also differ
   * from every other code, because the codes serve as case labels in one switch and Java rejects
   * duplicate labels at compile time.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYBATCHDOWNLOAD = 2;

  private static final int LAYOUT_ACTIVITYCONTINUEPAY = 3;

  private static final int LAYOUT_ACTIVITYDOWNLOADRECOMMEND = 4;

  /**
   * The value 86 sits out of numeric order among its neighbours. Only distinctness and positivity
   * matter, since the codes are compared for equality and never used as indexes or ranges.
   * Together with 87 to 93 further down, the codes cover 1 through 93 with no gaps and no repeats.
   */
  private static final int LAYOUT_ACTIVITYDOWNLOADHISTORY = 86;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYGUIDE = 6;

  private static final int LAYOUT_ACTIVITYGUIDEPATCH = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMEMBERCENTER = 10;

  private static final int LAYOUT_ACTIVITYMULTIPREVIEW = 11;

  private static final int LAYOUT_ACTIVITYPERSONAL = 12;

  private static final int LAYOUT_ACTIVITYPERSONALFEED = 13;

  private static final int LAYOUT_ACTIVITYPOSTGALLERYDETAIL = 14;

  private static final int LAYOUT_ACTIVITYQA = 15;

  private static final int LAYOUT_ACTIVITYSEARCH = 16;

  private static final int LAYOUT_ACTIVITYSETTINGS = 17;

  private static final int LAYOUT_ACTIVITYSPLASH = 18;

  private static final int LAYOUT_ACTIVITYSTORAGEPERMISSIONTR = 19;

  private static final int LAYOUT_ACTIVITYVIPGUID = 20;

  private static final int LAYOUT_CONTAINERGUIDE = 21;

  private static final int LAYOUT_CONTAINERPATCHGUIDE = 22;

  /**
   * Codes 23 to 44, and later 88, belong to layouts whose names begin with dialog_. They follow
   * the same compare-then-construct pattern as the others, so adding another dialog layout means a
   * constant, a put and a case in the same style.
   */
  private static final int LAYOUT_DIALOGCONFIRM = 23;

  private static final int LAYOUT_DIALOGDELETE = 24;

  private static final int LAYOUT_DIALOGDELETEACCOUNT = 25;

  private static final int LAYOUT_DIALOGDETECT = 26;

  private static final int LAYOUT_DIALOGEDIT = 27;

  private static final int LAYOUT_DIALOGEXITFULL = 28;

  private static final int LAYOUT_DIALOGEXPLORE = 29;

  private static final int LAYOUT_DIALOGFEEDBACK = 30;

  private static final int LAYOUT_DIALOGFILELOCATION = 31;

  private static final int LAYOUT_DIALOGFILEOPERATION = 32;

  private static final int LAYOUT_DIALOGLANGUAGE = 33;

  private static final int LAYOUT_DIALOGLINKDETECTED = 34;

  private static final int LAYOUT_DIALOGLOGININSNOTICE = 35;

  private static final int LAYOUT_DIALOGNEEDVPN = 36;

  private static final int LAYOUT_DIALOGPARSEPROGRESS = 37;

  private static final int LAYOUT_DIALOGRECOMMENDFRIEND = 38;

  private static final int LAYOUT_DIALOGRENAME = 39;

  private static final int LAYOUT_DIALOGSELECTMEDIA = 40;

  private static final int LAYOUT_DIALOGSPEEDSELECTED = 41;

  private static final int LAYOUT_DIALOGSTORY = 42;

  private static final int LAYOUT_DIALOGTOPICSPREFERENCES = 43;

  private static final int LAYOUT_DIALOGVIPLOGIN = 44;

  private static final int LAYOUT_FRAGMENTBROWSER = 45;

  private static final int LAYOUT_FRAGMENTCONTENTCOLLECT = 46;

  private static final int LAYOUT_FRAGMENTCONTENTEXPLORE = 47;

  private static final int LAYOUT_FRAGMENTCONTENTFREQUENTLY = 48;

  private static final int LAYOUT_FRAGMENTCONTENTTOPICS = 49;

  private static final int LAYOUT_FRAGMENTDOWNLOADLIST = 50;

  private static final int LAYOUT_FRAGMENTHOMEINS = 51;

  private static final int LAYOUT_FRAGMENTMULTI = 52;

  private static final int LAYOUT_FRAGMENTMULTIADVERT = 53;

  private static final int LAYOUT_FRAGMENTTRENDINGLIST = 54;

  private static final int LAYOUT_HOMECONTENTTAPITEM = 55;

  private static final int LAYOUT_INCLUDERECENTLYVISITEDUSER = 56;

  private static final int LAYOUT_ITEMPERSONALLISTLAYOUT = 57;

  private static final int LAYOUT_ITEMTOPICSSELECTED = 58;

  private static final int LAYOUT_LAYOUTDOWNLOADRECOMMENDNOLOGIN = 59;

  private static final int LAYOUT_LAYOUTDOWNLOADRECOMMENDPOST = 60;

  private static final int LAYOUT_LAYOUTDRAWERHEADER = 61;

  private static final int LAYOUT_LAYOUTGUIDE = 62;

  private static final int LAYOUT_LAYOUTGUIDE2 = 63;

  private static final int LAYOUT_LAYOUTHOMETASKVIEW = 64;

  private static final int LAYOUT_LAYOUTITEMACCOUNT = 65;

  private static final int LAYOUT_LAYOUTLEFTDRAWER2 = 66;

  private static final int LAYOUT_LAYOUTLOGIN = 67;

  private static final int LAYOUT_LAYOUTMULTIINFO = 68;

  private static final int LAYOUT_LAYOUTMYSAVEDMEDIA = 69;

  private static final int LAYOUT_LAYOUTNETWORKERROR = 70;

  private static final int LAYOUT_LAYOUTPATCHGUIDE = 71;

  private static final int LAYOUT_LAYOUTPATCHGUIDE2 = 72;

  private static final int LAYOUT_LAYOUTPERSONALFEED = 73;

  private static final int LAYOUT_LAYOUTPREIVEWTOPBAR = 74;

  private static final int LAYOUT_LAYOUTQAITEM = 75;

  private static final int LAYOUT_LAYOUTREWARD = 76;

  private static final int LAYOUT_LAYOUTREWARDNEW = 77;

  private static final int LAYOUT_MULTIDIALOGMORE = 78;

  private static final int LAYOUT_PERSONALTAPITEM = 79;

  private static final int LAYOUT_PERSONALTAPLINEITEM = 80;

  private static final int LAYOUT_POPUPDOWNLOADEXTRACT = 81;

  private static final int LAYOUT_TOPICSSELECTEDLAYOUT = 82;

  private static final int LAYOUT_TOPICSTYPETAPITEM = 83;

  private static final int LAYOUT_WEBCONTAINER = 84;

  private static final int LAYOUT_WEBCONTAINERDECOR = 85;

  /**
   * Codes 87 to 93 are the highest in use, so a new layout needs a fresh code such as 94. If only
   * the put is added, a lookup finds the code, checks the tag, matches no case and returns null;
   * if only the case is added, the lookup returns 0 and the case is never reached.
   */
  private static final int LAYOUT_LAYOUTMUSICINFO = 87;

  private static final int LAYOUT_DIALOGCHOOSESORTITEM = 88;

  private static final int LAYOUT_ACTIVITYINSWEBVIEW = 89;

  private static final int LAYOUT_ACTIVITYSINGLEFRAGMENT = 90;

  private static final int LAYOUT_ACTIVITYTESTPARSE = 91;

  private static final int LAYOUT_ACTIVITYSETPHOTOWALLPAPER = 92;

  private static final int LAYOUT_WALLPAPERIMGITEMLAYOUT = 93;

  /**
   * Maps an R.layout resource id (key) to a local code (value). The constructor argument 85 only
   * sizes the initial storage; SparseIntArray grows as needed, so all 93 puts in the static block
   * are stored. The field is public and static, so one table is shared by every instance and is
   * readable from anywhere in the process.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put stores one resource id with its code, and a second put with the same key would
    // overwrite the first, so each R.layout id appears here only once. Example:
    // put(R.layout.activity_account, 1) means a later get(R.layout.activity_account) returns 1 and
    // the switch takes the first case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_batch_download, LAYOUT_ACTIVITYBATCHDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_continue_pay, LAYOUT_ACTIVITYCONTINUEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_recommend, LAYOUT_ACTIVITYDOWNLOADRECOMMEND);
    // The history layout is entered fifth in the block but keyed to code 86. The order of the puts
    // has no effect on lookups, because SparseIntArray keeps its keys sorted and finds them by
    // binary search regardless of insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_history, LAYOUT_ACTIVITYDOWNLOADHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_patch, LAYOUT_ACTIVITYGUIDEPATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_preview, LAYOUT_ACTIVITYMULTIPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_feed, LAYOUT_ACTIVITYPERSONALFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_gallery_detail, LAYOUT_ACTIVITYPOSTGALLERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qa, LAYOUT_ACTIVITYQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage_permission_tr, LAYOUT_ACTIVITYSTORAGEPERMISSIONTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_guid, LAYOUT_ACTIVITYVIPGUID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_guide, LAYOUT_CONTAINERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_patch_guide, LAYOUT_CONTAINERPATCHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detect, LAYOUT_DIALOGDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_full, LAYOUT_DIALOGEXITFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_explore, LAYOUT_DIALOGEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_location, LAYOUT_DIALOGFILELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_operation, LAYOUT_DIALOGFILEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language, LAYOUT_DIALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_link_detected, LAYOUT_DIALOGLINKDETECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_ins_notice, LAYOUT_DIALOGLOGININSNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_need_vpn, LAYOUT_DIALOGNEEDVPN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_parse_progress, LAYOUT_DIALOGPARSEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_friend, LAYOUT_DIALOGRECOMMENDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_media, LAYOUT_DIALOGSELECTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speed_selected, LAYOUT_DIALOGSPEEDSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_story, LAYOUT_DIALOGSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_topics_preferences, LAYOUT_DIALOGTOPICSPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_login, LAYOUT_DIALOGVIPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_collect, LAYOUT_FRAGMENTCONTENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_explore, LAYOUT_FRAGMENTCONTENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_frequently, LAYOUT_FRAGMENTCONTENTFREQUENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_topics, LAYOUT_FRAGMENTCONTENTTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_list, LAYOUT_FRAGMENTDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_ins, LAYOUT_FRAGMENTHOMEINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi, LAYOUT_FRAGMENTMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_advert, LAYOUT_FRAGMENTMULTIADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trending_list, LAYOUT_FRAGMENTTRENDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_content_tap_item, LAYOUT_HOMECONTENTTAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recently_visited_user, LAYOUT_INCLUDERECENTLYVISITEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_list_layout, LAYOUT_ITEMPERSONALLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topics_selected, LAYOUT_ITEMTOPICSSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_recommend_nologin, LAYOUT_LAYOUTDOWNLOADRECOMMENDNOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_recommend_post, LAYOUT_LAYOUTDOWNLOADRECOMMENDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_header, LAYOUT_LAYOUTDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guide, LAYOUT_LAYOUTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guide2, LAYOUT_LAYOUTGUIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_task_view, LAYOUT_LAYOUTHOMETASKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_account, LAYOUT_LAYOUTITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_left_drawer2, LAYOUT_LAYOUTLEFTDRAWER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login, LAYOUT_LAYOUTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_info, LAYOUT_LAYOUTMULTIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_saved_media, LAYOUT_LAYOUTMYSAVEDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_error, LAYOUT_LAYOUTNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_patch_guide, LAYOUT_LAYOUTPATCHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_patch_guide2, LAYOUT_LAYOUTPATCHGUIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_personal_feed, LAYOUT_LAYOUTPERSONALFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preivew_topbar, LAYOUT_LAYOUTPREIVEWTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qa_item, LAYOUT_LAYOUTQAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reward, LAYOUT_LAYOUTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reward_new, LAYOUT_LAYOUTREWARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_dialog_more, LAYOUT_MULTIDIALOGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_tap_item, LAYOUT_PERSONALTAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_tap_line_item, LAYOUT_PERSONALTAPLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_download_extract, LAYOUT_POPUPDOWNLOADEXTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topics_selected_layout, LAYOUT_TOPICSSELECTEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topics_type_tap_item, LAYOUT_TOPICSTYPETAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_container, LAYOUT_WEBCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_container_decor, LAYOUT_WEBCONTAINERDECOR);
    // The last seven entries use codes 87 to 93; their cases in getDataBinder name the binding
    // classes by fully qualified name rather than through the imports at the top, which changes
    // only how the class is referenced, not what is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_music_info, LAYOUT_LAYOUTMUSICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_sort_item, LAYOUT_DIALOGCHOOSESORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ins_webview, LAYOUT_ACTIVITYINSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_fragment, LAYOUT_ACTIVITYSINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_parse, LAYOUT_ACTIVITYTESTPARSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_photo_wallpaper, LAYOUT_ACTIVITYSETPHOTOWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_img_item_layout, LAYOUT_WALLPAPERIMGITEMLAYOUT);
  }

  /**
   * Lists the other mappers to be consulted alongside this one. Each call builds a fresh list
   * holding three newly created mapper objects, and the initial capacity of 3 matches the three
   * adds, so the ArrayList never has to grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The library's own mapper for its base adapters; it is created with new on each call, so no
    // mapper instance is shared between two calls of this method.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers from two other packages follow. Each is built with its no-argument constructor, so
    // none of them needs any state from this mapper or from the caller.
    result.add(new com.synerix.android.downloader.privacy.DataBinderMapperImpl());
    result.add(new com.synerix.android.nps.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view, with three outcomes: a new binding when the layout
   * id is in the table and the view's tag equals the expected string; null when the layout id is
   * not in the table; an exception when the id is known but the tag is missing or different.
   * bindingComponent is handed on to the chosen binding's constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so an id that belongs to another
    // mapper's layouts, or that is not a layout id at all, yields 0 here. Example: an id never put
    // in the static block gives 0, the test below fails, and the method returns null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a known layout reaches the tag checks, so unknown ids never cause getTag to be called.
    // A view without a tag that belongs to another mapper's layout therefore gets null here rather
    // than an exception.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout the view was inflated from; data-binding
      // layouts tag their root as "layout/<name>_0", which is the form every case below compares
      // against. The tag is read once and held as final so each comparison sees the same object.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so the per-case messages below only ever report
      // a tag that is present but unexpected. RuntimeException is unchecked, so the method needs
      // no throws clause and the failure propagates straight to whoever asked for the binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Dispatches on the local code. Every case has the same shape: compare a fixed string with
      // the tag, return a new binding on a match, otherwise throw IllegalArgumentException naming
      // the layout and the tag received. Because each case either returns or throws, no case falls
      // through into the next one even though there are no break statements.
      switch(localizedLayoutId) {
        // Code 1. Worked example: for R.layout.activity_account the lookup gives 1; a root view
        // tagged "layout/activity_account_0" produces an AccountListBinding, while a root tagged
        // "layout/activity_account_1" makes equals return false and the throw below runs.
        case  LAYOUT_ACTIVITYACCOUNT: {
          if("layout/activity_account_0".equals(tag)) {
            return new AccountListBinding(bindingComponent, view);
          }
          // The message appends the received tag through string concatenation, which uses the
          // tag's toString, so a tag of any type can be reported. A tag that is not a String never
          // equals a String literal, so such a view always reaches this throw.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        // Code 2. The string literal is the receiver of equals, so the comparison behaves the same
        // for any tag object; the reverse order would depend on the tag class's own equals method.
        case  LAYOUT_ACTIVITYBATCHDOWNLOAD: {
          if("layout/activity_batch_download_0".equals(tag)) {
            return new ListScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_batch_download is invalid. Received: " + tag);
        }
        // Code 3. The equals check is exact and case-sensitive, so a tag with extra whitespace or
        // different capitals, for example "Layout/activity_continue_pay_0", counts as invalid and
        // throws.
        case  LAYOUT_ACTIVITYCONTINUEPAY: {
          if("layout/activity_continue_pay_0".equals(tag)) {
            return new PromptDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_continue_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADRECOMMEND: {
          if("layout/activity_download_recommend_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_recommend is invalid. Received: " + tag);
        }
        // Code 86 is matched here even though its constant is declared out of order; switch
        // matching is by value, so the position of this case among the others has no effect on
        // which one runs.
        case  LAYOUT_ACTIVITYDOWNLOADHISTORY: {
          if("layout/activity_download_history_0".equals(tag)) {
            return new ActivityDownloadHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if("layout/activity_guide_0".equals(tag)) {
            return new ActionBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEPATCH: {
          if("layout/activity_guide_patch_0".equals(tag)) {
            return new ActionBarTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_patch is invalid. Received: " + tag);
        }
        // Code 8. Like every case, its binding constructor receives the same bindingComponent and
        // view that came into this method, and the view is the root whose tag has just been
        // matched.
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new WebViewBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Code 10. The suffix _0 in the expected tag is fixed; a root tagged with any other suffix
        // for this layout is rejected, since this mapper accepts exactly one tag per layout.
        case  LAYOUT_ACTIVITYMEMBERCENTER: {
          if("layout/activity_member_center_0".equals(tag)) {
            return new ComposeContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPREVIEW: {
          if("layout/activity_multi_preview_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if("layout/activity_personal_0".equals(tag)) {
            return new LoginPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALFEED: {
          if("layout/activity_personal_feed_0".equals(tag)) {
            return new MainActivityBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTGALLERYDETAIL: {
          if("layout/activity_post_gallery_detail_0".equals(tag)) {
            return new PreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_gallery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQA: {
          if("layout/activity_qa_0".equals(tag)) {
            return new HelpScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new SearchPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        // Code 18. The Impl suffix on some binding class names and not on others makes no
        // difference to this dispatch, which builds every binding class the same way through its
        // two-argument constructor.
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new SingleLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Code 19. The tag comparison runs before any constructor, so a rejected view never has a
        // binding object created for it.
        case  LAYOUT_ACTIVITYSTORAGEPERMISSIONTR: {
          if("layout/activity_storage_permission_tr_0".equals(tag)) {
            return new WelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_storage_permission_tr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPGUID: {
          if("layout/activity_vip_guid_0".equals(tag)) {
            return new ContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_guid is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERGUIDE: {
          if("layout/container_guide_0".equals(tag)) {
            return new GuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERPATCHGUIDE: {
          if("layout/container_patch_guide_0".equals(tag)) {
            return new GuideContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_patch_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if("layout/dialog_confirm_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if("layout/dialog_delete_0".equals(tag)) {
            return new DeleteConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        // Code 25 is distinct from code 24 even though both layout names start with dialog_delete;
        // the lookup keys on resource ids, not on name prefixes, so similar names cannot collide.
        case  LAYOUT_DIALOGDELETEACCOUNT: {
          if("layout/dialog_delete_account_0".equals(tag)) {
            return new SimpleLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDETECT: {
          if("layout/dialog_detect_0".equals(tag)) {
            return new TextActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDIT: {
          if("layout/dialog_edit_0".equals(tag)) {
            return new InputDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITFULL: {
          if("layout/dialog_exit_full_0".equals(tag)) {
            return new StatisticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_full is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPLORE: {
          if("layout/dialog_explore_0".equals(tag)) {
            return new MainScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_explore is invalid. Received: " + tag);
        }
        // Code 30. Two feedback layouts are handled separately: activity_feedback at code 5
        // returns FeedbackBindingImpl, and dialog_feedback here returns FeedbackBinding, so the
        // resource id and tag decide which binding is built, not the similarity of names.
        case  LAYOUT_DIALOGFEEDBACK: {
          if("layout/dialog_feedback_0".equals(tag)) {
            return new FeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILELOCATION: {
          if("layout/dialog_file_location_0".equals(tag)) {
            return new DialogMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEOPERATION: {
          if("layout/dialog_file_operation_0".equals(tag)) {
            return new MenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_operation is invalid. Received: " + tag);
        }
        // Code 33. Worked failure: if the id passed is R.layout.dialog_language but the view's tag
        // reads "layout/dialog_link_detected_0", the lookup still selects this case by id, equals
        // fails, and the exception reports that tag, so a mismatch between id and view surfaces
        // here instead of producing a binding of the wrong type.
        case  LAYOUT_DIALOGLANGUAGE: {
          if("layout/dialog_language_0".equals(tag)) {
            return new ListScreenBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLINKDETECTED: {
          if("layout/dialog_link_detected_0".equals(tag)) {
            return new LinkDownloadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_link_detected is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGININSNOTICE: {
          if("layout/dialog_login_ins_notice_0".equals(tag)) {
            return new SheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_ins_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEEDVPN: {
          if("layout/dialog_need_vpn_0".equals(tag)) {
            return new DescDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_need_vpn is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPARSEPROGRESS: {
          if("layout/dialog_parse_progress_0".equals(tag)) {
            return new ProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_parse_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDFRIEND: {
          if("layout/dialog_recommend_friend_0".equals(tag)) {
            return new ConfirmDialogBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAME: {
          if("layout/dialog_rename_0".equals(tag)) {
            return new EditDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTMEDIA: {
          if("layout/dialog_select_media_0".equals(tag)) {
            return new ActionSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_media is invalid. Received: " + tag);
        }
        // Code 41. A view whose tag belongs to another known layout, such as
        // "layout/dialog_story_0" for code 42, is still rejected here, because the case is chosen
        // from the resource id argument and the tag only confirms it.
        case  LAYOUT_DIALOGSPEEDSELECTED: {
          if("layout/dialog_speed_selected_0".equals(tag)) {
            return new SpeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTORY: {
          if("layout/dialog_story_0".equals(tag)) {
            return new LoginFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_story is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOPICSPREFERENCES: {
          if("layout/dialog_topics_preferences_0".equals(tag)) {
            return new TopicSelectedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_topics_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPLOGIN: {
          if("layout/dialog_vip_login_0".equals(tag)) {
            return new PremiumScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_login is invalid. Received: " + tag);
        }
        // Codes 45 to 54 cover the fragment_ layouts; the view passed for these is the root
        // inflated from that layout and is checked against its own tag exactly as for every other
        // layout.
        case  LAYOUT_FRAGMENTBROWSER: {
          if("layout/fragment_browser_0".equals(tag)) {
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTCOLLECT: {
          if("layout/fragment_content_collect_0".equals(tag)) {
            return new SavedMediaScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTEXPLORE: {
          if("layout/fragment_content_explore_0".equals(tag)) {
            return new ExploreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTFREQUENTLY: {
          if("layout/fragment_content_frequently_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_frequently is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTTOPICS: {
          if("layout/fragment_content_topics_0".equals(tag)) {
            return new TopicsTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADLIST: {
          if("layout/fragment_download_list_0".equals(tag)) {
            return new ListFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_list is invalid. Received: " + tag);
        }
        // Code 51. Each successful case creates a new binding object on every call; nothing is
        // cached, so two calls with the same view and id yield two distinct binding objects.
        case  LAYOUT_FRAGMENTHOMEINS: {
          if("layout/fragment_home_ins_0".equals(tag)) {
            return new HomeActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_ins is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTI: {
          if("layout/fragment_multi_0".equals(tag)) {
            return new MultiPreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIADVERT: {
          if("layout/fragment_multi_advert_0".equals(tag)) {
            return new AdContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRENDINGLIST: {
          if("layout/fragment_trending_list_0".equals(tag)) {
            return new RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trending_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTTAPITEM: {
          if("layout/home_content_tap_item_0".equals(tag)) {
            return new IconItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_content_tap_item is invalid. Received: " + tag);
        }
        // Code 56. The case depends only on the resource id passed in; the same view submitted
        // under a different layout id would be checked against that other layout's tag instead.
        case  LAYOUT_INCLUDERECENTLYVISITEDUSER: {
          if("layout/include_recently_visited_user_0".equals(tag)) {
            return new RecyclerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_recently_visited_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALLISTLAYOUT: {
          if("layout/item_personal_list_layout_0".equals(tag)) {
            return new ListStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPICSSELECTED: {
          if("layout/item_topics_selected_0".equals(tag)) {
            return new ItemSubscriptBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topics_selected is invalid. Received: " + tag);
        }
        // Code 59. The expected tag embeds the layout file name, so renaming
        // layout_download_recommend_nologin requires updating both the R.layout reference in the
        // static block and this string; with only the former changed, inflated views carry the new
        // tag and this case throws.
        case  LAYOUT_LAYOUTDOWNLOADRECOMMENDNOLOGIN: {
          if("layout/layout_download_recommend_nologin_0".equals(tag)) {
            return new LoginProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_download_recommend_nologin is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOWNLOADRECOMMENDPOST: {
          if("layout/layout_download_recommend_post_0".equals(tag)) {
            return new PostInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_download_recommend_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWERHEADER: {
          if("layout/layout_drawer_header_0".equals(tag)) {
            return new AccountCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGUIDE: {
          if("layout/layout_guide_0".equals(tag)) {
            return new StepsShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGUIDE2: {
          if("layout/layout_guide2_0".equals(tag)) {
            return new GuideStepsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_guide2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMETASKVIEW: {
          if("layout/layout_home_task_view_0".equals(tag)) {
            return new MediaItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_task_view is invalid. Received: " + tag);
        }
        // Code 65. A successful case returns at once, so no later case is compared; the cost per
        // call is one binary search in the table, one switch jump and one string comparison,
        // however many layouts exist.
        case  LAYOUT_LAYOUTITEMACCOUNT: {
          if("layout/layout_item_account_0".equals(tag)) {
            return new FolderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEFTDRAWER2: {
          if("layout/layout_left_drawer2_0".equals(tag)) {
            return new SettingBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_left_drawer2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGIN: {
          if("layout/layout_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIINFO: {
          if("layout/layout_multi_info_0".equals(tag)) {
            return new VideoPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYSAVEDMEDIA: {
          if("layout/layout_my_saved_media_0".equals(tag)) {
            return new MySavedMediaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_saved_media is invalid. Received: " + tag);
        }
        // Code 70. This layout's binding is created on the same terms as every other, so a caller
        // sees an exception, not null, when its tag is wrong.
        case  LAYOUT_LAYOUTNETWORKERROR: {
          if("layout/layout_network_error_0".equals(tag)) {
            return new ErrorPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPATCHGUIDE: {
          if("layout/layout_patch_guide_0".equals(tag)) {
            return new OnboardingStepsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_patch_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPATCHGUIDE2: {
          if("layout/layout_patch_guide2_0".equals(tag)) {
            return new StepsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_patch_guide2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERSONALFEED: {
          if("layout/layout_personal_feed_0".equals(tag)) {
            return new SelectBottomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_personal_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREIVEWTOPBAR: {
          if("layout/layout_preivew_topbar_0".equals(tag)) {
            return new MoreMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_preivew_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQAITEM: {
          if("layout/layout_qa_item_0".equals(tag)) {
            return new OptionListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_qa_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREWARD: {
          if("layout/layout_reward_0".equals(tag)) {
            return new PremiumWatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREWARDNEW: {
          if("layout/layout_reward_new_0".equals(tag)) {
            return new RewardDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_reward_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIDIALOGMORE: {
          if("layout/multi_dialog_more_0".equals(tag)) {
            return new MoreMenuBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multi_dialog_more is invalid. Received: " + tag);
        }
        // Codes 79 and 80 have separate tags and separate binding classes; their tag strings
        // differ by the word line, and that difference alone decides which of the two checks a
        // view passes.
        case  LAYOUT_PERSONALTAPITEM: {
          if("layout/personal_tap_item_0".equals(tag)) {
            return new ProfileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for personal_tap_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALTAPLINEITEM: {
          if("layout/personal_tap_line_item_0".equals(tag)) {
            return new LinearLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for personal_tap_line_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDOWNLOADEXTRACT: {
          if("layout/popup_download_extract_0".equals(tag)) {
            return new ExtractTipsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_download_extract is invalid. Received: " + tag);
        }
        // Code 82. The exception here is IllegalArgumentException, unlike the plain
        // RuntimeException thrown for a missing tag, so a caller that catches them separately can
        // tell a wrong tag from an absent one.
        case  LAYOUT_TOPICSSELECTEDLAYOUT: {
          if("layout/topics_selected_layout_0".equals(tag)) {
            return new SelectDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for topics_selected_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICSTYPETAPITEM: {
          if("layout/topics_type_tap_item_0".equals(tag)) {
            return new ItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for topics_type_tap_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBCONTAINER: {
          if("layout/web_container_0".equals(tag)) {
            return new WebScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for web_container is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBCONTAINERDECOR: {
          if("layout/web_container_decor_0".equals(tag)) {
            return new WebCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for web_container_decor is invalid. Received: " + tag);
        }
        // From code 87 onward the binding classes are written with their package name,
        // app.databinding, instead of being imported; behaviour is the same as for the imported
        // classes above.
        case  LAYOUT_LAYOUTMUSICINFO: {
          if("layout/layout_music_info_0".equals(tag)) {
            return new app.databinding.LayoutMusicInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSESORTITEM: {
          if("layout/dialog_choose_sort_item_0".equals(tag)) {
            return new app.databinding.DialogChooseSortItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_sort_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSWEBVIEW: {
          if("layout/activity_ins_webview_0".equals(tag)) {
            return new app.databinding.ActivityInsWebviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ins_webview is invalid. Received: " + tag);
        }
        // Code 90. The message string is built only on the failure path, so successful lookups pay
        // no string-building cost.
        case  LAYOUT_ACTIVITYSINGLEFRAGMENT: {
          if("layout/activity_single_fragment_0".equals(tag)) {
            return new app.databinding.ActivitySingleFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTPARSE: {
          if("layout/activity_test_parse_0".equals(tag)) {
            return new app.databinding.ActivityTestParseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_parse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPHOTOWALLPAPER: {
          if("layout/activity_set_photo_wallpaper_0".equals(tag)) {
            return new app.databinding.ActivitySetPhotoWallpaperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_photo_wallpaper is invalid. Received: " + tag);
        }
        // Code 93, the highest code in use and the last case. A code that is in the table but has
        // no case here would pass the tag check, leave the switch without a match and reach the
        // null return below.
        case  LAYOUT_WALLPAPERIMGITEMLAYOUT: {
          if("layout/wallpaper_img_item_layout_0".equals(tag)) {
            return new app.databinding.WallpaperImgItemLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_img_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the table and for a known code that matches no case. Null
    // means this mapper has no binding for the id, which lets a caller that combines several
    // mappers move on to the next one.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. It shares the table lookup and the
   * missing-tag check with the single-view version, reading the tag only from the first element.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view version: 0 means the id is not in this table, and in that
    // case no tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining elements are not examined here, and
      // a null element at index 0 would throw when getTag is called on it.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}

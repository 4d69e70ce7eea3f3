/*
 * Maps Android layout resource ids to ViewDataBinding objects for the 153 layouts listed in its
 * table. A static SparseIntArray turns each R.layout id into a dense local id from 1 to 153.
 * getDataBinder splits that local id into blocks of 50, switches on it, checks the root view's tag
 * string and constructs the matching binding class; the third block is handed to
 * getDataBinderForRange. A second getDataBinder overload builds the eleven bindings whose
 * constructors take an array of root views. getLayoutId and convertBrIdToString answer reverse
 * lookups from two shared tables, and collectDependencies names two further mappers. The lookup
 * table is filled once, in the static initializer, before any of these methods can run.
 */
package hr.telleza.android.core.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DialogActivationPickerBinding;
import app.binding.ElementAeLabelHtmlBinding;
import app.binding.FragmentActivationDoneBinding;
import app.binding.ItemLbsPoiBinding;
import app.binding.ViewSegmentBinding;
import app.binding.DialogAlertBinding;
import app.binding.ElementAeChartBinding;
import app.binding.ElementAeHorizontalProgressStepperBinding;
import app.binding.ElementAeSwipeViewPagerBinding;
import app.binding.FragmentGenerateMdsBinding;
import app.binding.FragmentRecoveryUserIdBinding;
import app.binding.ViewHorizontalProgressChartBinding;
import app.binding.AEProductSwipeViewPagerViewModel;
import app.binding.ElementAeLabelTimerBinding;
import app.binding.FragmentActivationScanBinding;
import app.binding.ItemMenuDialogBinding;
import app.binding.ViewSemiCircleProgressChartBinding;
import app.binding.ElementAeClipboardObserverBinding;
import app.binding.ElementAeIconSelectorBinding;
import app.binding.ElementAeToolbarBinding;
import app.binding.FragmentInputPinBinding;
import app.binding.FragmentResetInitRecoveryCodeBinding;
import app.binding.ViewKeyboardInputBinding;
import app.binding.ActivityGpayActivateCardBinding;
import app.binding.ContactSelectorBinding;
import app.binding.ElementAeLabelVmBinding;
import app.binding.ElementAeValueHolderBinding;
import app.binding.ActivationBinding;
import app.binding.PageOverlayBinding;
import app.binding.ViewSnackbarBinding;
import app.binding.ElementAeContactsAmountSplitterBinding;
import app.binding.ElementAeImageVmBinding;
import app.binding.FragmentLoginByTokenBinding;
import app.binding.FragmentResetRecoveryCodeBinding;
import app.binding.ViewLbsDetailsBinding;
import app.binding.ActivityGpayManageCardBinding;
import app.binding.DialogLanguagePickerBinding;
import app.binding.ElementAeListBinding;
import app.binding.WebviewVmBinding;
import app.binding.FragmentAdaptiveScreenBarcodeScannerBinding;
import app.binding.ItemVirtualbranchButtonBinding;
import app.binding.ViewholderChatMessageReceivedBinding;
import app.binding.ElementAeDigitalWalletBinding;
import app.binding.ElementAeInputAmountVmBinding;
import app.binding.FragmentSetRecoveryCodeBinding;
import app.binding.ViewLbsFilterGroupBinding;
import app.binding.ActivityLbsBinding;
import app.binding.DialogLbsFilterBinding;
import app.binding.ElementAeNotificationBinding;
import app.binding.ElementLeAdaptiveElementBinding;
import app.binding.FragmentAdaptiveScreenBottomNavigationVmBinding;
import app.binding.FragmentMdsBinding;
import app.binding.ViewholderChatMessageSentBinding;
import app.binding.ElementAeExchangeRatesBinding;
import app.binding.ElementAeInputCheckboxVmBinding;
import app.binding.FragmentTextChatBinding;
import app.binding.ViewAeRadioButtonBinding;
import app.binding.ViewLbsSearchBinding;
import app.binding.ActivityNavigationBinding;
import app.binding.ElementAeNumberInputSpinnerBinding;
import app.binding.ElementLeHeaderBinding;
import app.binding.FragmentAdaptiveScreenModalPullUpVmBinding;
import app.binding.FragmentNewActivationIdentificationCodeBinding;
import app.binding.ViewholderContactAddBinding;
import app.binding.ElementAeFileHolderBinding;
import app.binding.ElementAeInputDateSelectorVmBinding;
import app.binding.FragmentTextChatWaitingBinding;
import app.binding.ViewCardPageBinding;
import app.binding.LineChartBinding;
import app.binding.ActivityPdfViewerBinding;
import app.binding.LoginPinBinding;
import app.binding.ElementAeProductSwipeViewPagerBinding;
import app.binding.ElementLeLoadMoreBinding;
import app.binding.FragmentAdaptiveScreenModalVmBinding;
import app.binding.ViewPageViewBinding;
import app.binding.SelectableItemBinding;
import app.binding.ElementAeGroupAsyncCoreUiBinding;
import app.binding.ElementAeInputItemListSelectorBinding;
import app.binding.FragmentOldPinBinding;
import app.binding.FragmentTokenConfirmationBinding;
import app.binding.ViewChartLegendBinding;
import app.binding.ActivityPermissionDeniedBinding;
import app.binding.PinPromptBinding;
import app.binding.ElementAeProgressStepperBinding;
import app.binding.ElementLeOrderBinding;
import app.binding.FragmentAdaptiveScreenPanelBinding;
import app.binding.ViewProductPageBinding;
import app.binding.ViewholderContactHeaderBinding;
import app.binding.ElementAeGroupCollapsibleDetailsBinding;
import app.binding.ElementAeInputListSelectorBinding;
import app.binding.FragmentOtpBinding;
import app.binding.FragmentTokenScanBinding;
import app.binding.ViewChartPeriodBinding;
import app.binding.ActivityTextChatBinding;
import app.binding.DialogViewPinBinding;
import app.binding.ElementAePromoBannerBinding;
import app.binding.ElementLeSelectableBinding;
import app.binding.FragmentAdaptiveScreenParallaxBinding;
import app.binding.ViewholderExchangeCurrencyBinding;
import app.binding.ElementAeGroupCollapsibleSettingsBinding;
import app.binding.ElementAeInputModelReferenceBinding;
import app.binding.FragmentPinAndRecoveryBinding;
import app.binding.ActionTextBinding;
import app.binding.ChartPeriodBinding;
import app.binding.CardCvvInputBinding;
import app.binding.VideoChatButtonsBinding;
import app.binding.PageIndicatorBinding;
import app.binding.SwipeItemBinding;
import app.binding.FragmentAuthorizeConsentBinding;
import app.binding.ItemContactBinding;
import app.binding.ViewholderPromoMessageBinding;
import app.binding.ElementAeActionbarBinding;
import app.binding.ElementAeGroupElevatedFooterBinding;
import app.binding.ElementAeInputRadiosVmBinding;
import app.binding.FragmentRecoveryDoneBinding;
import app.binding.ViewContactSplitBinding;
import app.binding.CardExpirationDateProgressBinding;
import app.binding.ElementAeSegmentedInputTextBinding;
import app.binding.ElementLeTransactionBinding;
import app.binding.FragmentAuthorizePaymentBinding;
import app.binding.ItemFileUploadBinding;
import app.binding.ViewholderPromoMessageLargeBinding;
import app.binding.BbanInputBinding;
import app.binding.ElementAeGroupRoundedBinding;
import app.binding.ElementAeInputSwitchVmBinding;
import app.binding.PinKeypadBinding;
import app.binding.CustomKeyboardBinding;
import app.binding.CardNumberProgressBinding;
import app.binding.SeparatorBinding;
import app.binding.EmptyLayoutBinding;
import app.binding.ToolbarWithContainerBinding;
import app.binding.IconSelectorItemBinding2;
import app.binding.SearchDataBinding;
import app.binding.CardViewBinding;
import app.binding.ActionButtonStyleBinding;
import app.binding.TabsContainerLayoutBinding;
import app.binding.InputTextBinding;
import app.binding.ElementAeSimpleListSelectorBinding;
import app.binding.FragmentRecoveryInputPinBinding;
import app.binding.ItemImageButtonBinding;
import app.binding.ViewFloatingSnackbarBinding;
import app.binding.ViewProgressPinBinding;
import app.binding.ElementAeItemActionBinding;
import app.binding.FragmentActionMultiselectDialogBinding;
import app.binding.FragmentChangePinBinding;
import app.binding.ItemLbsFilterTypeBinding;
import app.binding.ViewRadioButtonBinding;
import app.binding.DialogActionMenuBinding;
import app.binding.ElementAeCardSwipeViewPagerBinding;
import app.binding.ElementAeHorizontalProgressBarsBinding;
import app.binding.ElementAeSliderBinding;
import app.binding.FragmentRecoverySmsBinding;
import app.binding.ViewHorizontalColumnChartBinding;

import java.util.ArrayList;
import java.util.List;

import rs.telleza.android.ae.adriatic.R;

import app.databinding.BindingLayoutIds;
import app.databinding.BindingVariables;

/**
 * Has no instance fields, so a single instance can serve any number of calls; all state lives in
 * the static constants and in INTERNAL_LAYOUT_ID_LOOKUP. Every public method except
 * getDataBinderForRange overrides DataBinderMapper and is declared final, so a subclass can add
 * behaviour but cannot change how layout ids are dispatched. Binding class names often differ from
 * layout names, so the switch cases below are the place to find which class a given layout gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run consecutively from 1 to 153, following the sorted layout names, and 0 is never
   * used. SparseIntArray.get returns 0 for a key it does not hold, so getDataBinder reads a local
   * id of 0 as "not a layout of this mapper". Because numbering follows name order, inserting one
   * layout shifts every later constant by one. That can move ids across the block boundaries at
   * 50, 100 and 150 and so change which switch must hold their cases.
   */
  private static final int LAYOUT_ACTIVITYAUDIOCHAT = 1;

  private static final int LAYOUT_ACTIVITYGPAYACTIVATECARD = 2;

  private static final int LAYOUT_ACTIVITYGPAYMANAGECARD = 3;

  private static final int LAYOUT_ACTIVITYLBS = 4;

  private static final int LAYOUT_ACTIVITYNAVIGATION = 5;

  private static final int LAYOUT_ACTIVITYPDFVIEWER = 6;

  private static final int LAYOUT_ACTIVITYPERMISSIONDENIED = 7;

  private static final int LAYOUT_ACTIVITYTEXTCHAT = 8;

  /**
   * Local id 9 gives (9 - 1) / 50 = 0, so it is resolved in the first switch of getDataBinder.
   * Unlike most cases there, its binding constructor takes the component before the view.
   */
  private static final int LAYOUT_ACTIVITYVIDEOCHAT = 9;

  /**
   * Local id 10, block 0. The dialog_action_list_selector layout is bound by SearchDataBinding, a
   * class not named after the layout.
   */
  private static final int LAYOUT_DIALOGACTIONLISTSELECTOR = 10;

  private static final int LAYOUT_DIALOGACTIONMENU = 11;

  private static final int LAYOUT_DIALOGACTIVATIONPICKER = 12;

  private static final int LAYOUT_DIALOGALERT = 13;

  private static final int LAYOUT_DIALOGCONTACTSELECTOR = 14;

  private static final int LAYOUT_DIALOGLANGUAGEPICKER = 15;

  private static final int LAYOUT_DIALOGLBSFILTER = 16;

  /**
   * Local id 17, block 0. The dialog_login layout is bound by LoginPinBinding.
   */
  private static final int LAYOUT_DIALOGLOGIN = 17;

  /**
   * Local id 18, block 0. dialog_pin is bound by PinPromptBinding, while dialog_view_pin at 19
   * gets DialogViewPinBinding; the two are separate cases with separate tag strings.
   */
  private static final int LAYOUT_DIALOGPIN = 18;

  private static final int LAYOUT_DIALOGVIEWPIN = 19;

  private static final int LAYOUT_ELEMENTAEACTIONBAR = 20;

  /**
   * Local id 21, block 0. element_ae_bban_input_text_vm is bound by BbanInputBinding, not by the
   * InputTextBinding used for element_ae_input_text_vm at 48.
   */
  private static final int LAYOUT_ELEMENTAEBBANINPUTTEXTVM = 21;

  /**
   * Local id 22, block 0. element_ae_button_vm is bound by ActionButtonStyleBinding; the worked
   * example on getDataBinder traces this id.
   */
  private static final int LAYOUT_ELEMENTAEBUTTONVM = 22;

  private static final int LAYOUT_ELEMENTAECARDSWIPEVIEWPAGER = 23;

  private static final int LAYOUT_ELEMENTAECHART = 24;

  private static final int LAYOUT_ELEMENTAECLIPBOARDOBSERVER = 25;

  private static final int LAYOUT_ELEMENTAECONTACTSAMOUNTSPLITTER = 26;

  private static final int LAYOUT_ELEMENTAEDIGITALWALLET = 27;

  private static final int LAYOUT_ELEMENTAEEXCHANGERATES = 28;

  private static final int LAYOUT_ELEMENTAEFILEHOLDER = 29;

  private static final int LAYOUT_ELEMENTAEGROUPASYNCCOREUI = 30;

  private static final int LAYOUT_ELEMENTAEGROUPCOLLAPSIBLEDETAILS = 31;

  private static final int LAYOUT_ELEMENTAEGROUPCOLLAPSIBLESETTINGS = 32;

  private static final int LAYOUT_ELEMENTAEGROUPELEVATEDFOOTER = 33;

  private static final int LAYOUT_ELEMENTAEGROUPROUNDED = 34;

  /**
   * Local id 35, block 0. element_ae_group_tabs is bound by TabsContainerLayoutBinding, while the
   * other element_ae_group_* layouts get bindings named after themselves.
   */
  private static final int LAYOUT_ELEMENTAEGROUPTABS = 35;

  private static final int LAYOUT_ELEMENTAEHORIZONTALPROGRESSBARS = 36;

  private static final int LAYOUT_ELEMENTAEHORIZONTALPROGRESSSTEPPER = 37;

  private static final int LAYOUT_ELEMENTAEICONSELECTOR = 38;

  private static final int LAYOUT_ELEMENTAEIMAGEVM = 39;

  private static final int LAYOUT_ELEMENTAEINPUTAMOUNTVM = 40;

  private static final int LAYOUT_ELEMENTAEINPUTCHECKBOXVM = 41;

  private static final int LAYOUT_ELEMENTAEINPUTDATESELECTORVM = 42;

  private static final int LAYOUT_ELEMENTAEINPUTITEMLISTSELECTOR = 43;

  private static final int LAYOUT_ELEMENTAEINPUTLISTSELECTOR = 44;

  private static final int LAYOUT_ELEMENTAEINPUTMODELREFERENCE = 45;

  private static final int LAYOUT_ELEMENTAEINPUTRADIOSVM = 46;

  private static final int LAYOUT_ELEMENTAEINPUTSWITCHVM = 47;

  /**
   * Local id 48, block 0. element_ae_input_text_vm is bound by InputTextBinding.
   */
  private static final int LAYOUT_ELEMENTAEINPUTTEXTVM = 48;

  private static final int LAYOUT_ELEMENTAEITEMACTION = 49;

  /**
   * Local id 50 is the last id of block 0: (50 - 1) / 50 = 0, while 51 gives (51 - 1) / 50 = 1.
   * Its case must therefore sit in the first switch of getDataBinder. In any other switch the
   * block check would select the first switch, miss the case, skip the later blocks and end at
   * return null.
   */
  private static final int LAYOUT_ELEMENTAELABELHTML = 50;

  /**
   * Local id 51 is the first id of block 1, the second switch in getDataBinder, which covers 51
   * through 100.
   */
  private static final int LAYOUT_ELEMENTAELABELTIMER = 51;

  private static final int LAYOUT_ELEMENTAELABELVM = 52;

  private static final int LAYOUT_ELEMENTAELIST = 53;

  private static final int LAYOUT_ELEMENTAENOTIFICATION = 54;

  private static final int LAYOUT_ELEMENTAENUMBERINPUTSPINNER = 55;

  private static final int LAYOUT_ELEMENTAEPRODUCTSWIPEVIEWPAGER = 56;

  private static final int LAYOUT_ELEMENTAEPROGRESSSTEPPER = 57;

  private static final int LAYOUT_ELEMENTAEPROMOBANNER = 58;

  private static final int LAYOUT_ELEMENTAEPROMOMESSAGE = 59;

  private static final int LAYOUT_ELEMENTAESEGMENTEDINPUTTEXT = 60;

  /**
   * Local id 61, block 1. element_ae_separator_vm is bound by SeparatorBinding.
   */
  private static final int LAYOUT_ELEMENTAESEPARATORVM = 61;

  private static final int LAYOUT_ELEMENTAESIMPLELISTSELECTOR = 62;

  private static final int LAYOUT_ELEMENTAESLIDER = 63;

  private static final int LAYOUT_ELEMENTAESWIPEVIEWPAGER = 64;

  private static final int LAYOUT_ELEMENTAETOOLBAR = 65;

  private static final int LAYOUT_ELEMENTAEVALUEHOLDER = 66;

  /**
   * Local id 67, block 1. element_ae_webview_vm is bound by WebviewVmBinding.
   */
  private static final int LAYOUT_ELEMENTAEWEBVIEWVM = 67;

  private static final int LAYOUT_ELEMENTLEADAPTIVEELEMENT = 68;

  private static final int LAYOUT_ELEMENTLEHEADER = 69;

  private static final int LAYOUT_ELEMENTLELOADMORE = 70;

  private static final int LAYOUT_ELEMENTLEORDER = 71;

  private static final int LAYOUT_ELEMENTLESELECTABLE = 72;

  /**
   * Local id 73, block 1. element_le_swipe_actions is bound by SwipeItemBinding.
   */
  private static final int LAYOUT_ELEMENTLESWIPEACTIONS = 73;

  private static final int LAYOUT_ELEMENTLETRANSACTION = 74;

  /**
   * Local id 75, block 1. element_le_unknown is bound by EmptyLayoutBinding and goes through the
   * same tag check as every other layout.
   */
  private static final int LAYOUT_ELEMENTLEUNKNOWN = 75;

  private static final int LAYOUT_FRAGMENTACTIONMULTISELECTDIALOG = 76;

  private static final int LAYOUT_FRAGMENTACTIVATIONDONE = 77;

  private static final int LAYOUT_FRAGMENTACTIVATIONSCAN = 78;

  /**
   * Local id 79, block 1. fragment_activation_sms is bound by ActivationBinding; its neighbours
   * fragment_activation_done and fragment_activation_scan get bindings named after themselves.
   */
  private static final int LAYOUT_FRAGMENTACTIVATIONSMS = 79;

  private static final int LAYOUT_FRAGMENTADAPTIVESCREENBARCODESCANNER = 80;

  private static final int LAYOUT_FRAGMENTADAPTIVESCREENBOTTOMNAVIGATIONVM = 81;

  private static final int LAYOUT_FRAGMENTADAPTIVESCREENMODALPULLUPVM = 82;

  private static final int LAYOUT_FRAGMENTADAPTIVESCREENMODALVM = 83;

  private static final int LAYOUT_FRAGMENTADAPTIVESCREENPANEL = 84;

  private static final int LAYOUT_FRAGMENTADAPTIVESCREENPARALLAX = 85;

  private static final int LAYOUT_FRAGMENTAUTHORIZECONSENT = 86;

  private static final int LAYOUT_FRAGMENTAUTHORIZEPAYMENT = 87;

  /**
   * Local id 88, block 1. fragment_base is bound by ToolbarWithContainerBinding.
   */
  private static final int LAYOUT_FRAGMENTBASE = 88;

  private static final int LAYOUT_FRAGMENTCHANGEPIN = 89;

  private static final int LAYOUT_FRAGMENTGENERATEMDS = 90;

  private static final int LAYOUT_FRAGMENTINPUTPIN = 91;

  private static final int LAYOUT_FRAGMENTLOGINBYTOKEN = 92;

  private static final int LAYOUT_FRAGMENTMDS = 93;

  private static final int LAYOUT_FRAGMENTNEWACTIVATIONIDENTIFICATIONCODE = 94;

  private static final int LAYOUT_FRAGMENTOLDPIN = 95;

  private static final int LAYOUT_FRAGMENTOTP = 96;

  private static final int LAYOUT_FRAGMENTPINANDRECOVERY = 97;

  private static final int LAYOUT_FRAGMENTRECOVERYDONE = 98;

  /**
   * Local id 99, block 1. fragment_recovery_enter_code is bound by PinKeypadBinding.
   */
  private static final int LAYOUT_FRAGMENTRECOVERYENTERCODE = 99;

  /**
   * Local id 100 is the last id of block 1: (100 - 1) / 50 = 1, while 101 gives 100 / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTRECOVERYINPUTPIN = 100;

  /**
   * Local id 101 is the first of the 50 ids, 101 through 150, whose cases live in
   * getDataBinderForRange rather than in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTRECOVERYSMS = 101;

  private static final int LAYOUT_FRAGMENTRECOVERYUSERID = 102;

  private static final int LAYOUT_FRAGMENTRESETINITRECOVERYCODE = 103;

  private static final int LAYOUT_FRAGMENTRESETRECOVERYCODE = 104;

  private static final int LAYOUT_FRAGMENTSETRECOVERYCODE = 105;

  private static final int LAYOUT_FRAGMENTTEXTCHAT = 106;

  private static final int LAYOUT_FRAGMENTTEXTCHATWAITING = 107;

  private static final int LAYOUT_FRAGMENTTOKENCONFIRMATION = 108;

  private static final int LAYOUT_FRAGMENTTOKENSCAN = 109;

  /**
   * Local id 110 gives 109 / 50 = 2, so it is delegated to getDataBinderForRange. item_action_menu
   * is bound by ActionTextBinding.
   */
  private static final int LAYOUT_ITEMACTIONMENU = 110;

  private static final int LAYOUT_ITEMCONTACT = 111;

  private static final int LAYOUT_ITEMFILEUPLOAD = 112;

  /**
   * Local id 113, delegated range. item_icon_selector is bound by IconSelectorItemBinding2,
   * distinct from the ElementAeIconSelectorBinding of element_ae_icon_selector at 38.
   */
  private static final int LAYOUT_ITEMICONSELECTOR = 113;

  private static final int LAYOUT_ITEMIMAGEBUTTON = 114;

  private static final int LAYOUT_ITEMLBSFILTERTYPE = 115;

  private static final int LAYOUT_ITEMLBSPOI = 116;

  private static final int LAYOUT_ITEMMENUDIALOG = 117;

  /**
   * Local id 118, delegated range. item_view_page_overlay is bound by PageOverlayBinding.
   */
  private static final int LAYOUT_ITEMVIEWPAGEOVERLAY = 118;

  private static final int LAYOUT_ITEMVIRTUALBRANCHBUTTON = 119;

  private static final int LAYOUT_VIEWAERADIOBUTTON = 120;

  private static final int LAYOUT_VIEWCARDPAGE = 121;

  private static final int LAYOUT_VIEWCHARTLEGEND = 122;

  private static final int LAYOUT_VIEWCHARTPERIOD = 123;

  /**
   * Local id 124 is one of eleven layouts whose binding constructor takes a View array. Each of
   * these has a case in both getDataBinder overloads; the single-view path wraps its view in a
   * one-element array. Adding or removing such a layout therefore touches both switches, or the
   * View[] overload returns null for it.
   */
  private static final int LAYOUT_VIEWCOLUMNCHART = 124;

  private static final int LAYOUT_VIEWCONTACTSPLIT = 125;

  /**
   * Local id 126, delegated range; another array-constructor layout with a case in the View[]
   * overload as well.
   */
  private static final int LAYOUT_VIEWCUSTOMKEYBOARD = 126;

  private static final int LAYOUT_VIEWFLOATINGSNACKBAR = 127;

  /**
   * Local id 128 gives 127 / 50 = 2; an array-constructor layout handled in both overloads.
   */
  private static final int LAYOUT_VIEWHORIZONTALCOLUMNCHART = 128;

  /**
   * Local id 129, delegated range; an array-constructor layout handled in both overloads.
   */
  private static final int LAYOUT_VIEWHORIZONTALPROGRESSCHART = 129;

  private static final int LAYOUT_VIEWKEYBOARDINPUT = 130;

  private static final int LAYOUT_VIEWLBSDETAILS = 131;

  private static final int LAYOUT_VIEWLBSFILTERGROUP = 132;

  private static final int LAYOUT_VIEWLBSSEARCH = 133;

  /**
   * Local id 134, delegated range; an array-constructor layout handled in both overloads.
   */
  private static final int LAYOUT_VIEWLINECHART = 134;

  private static final int LAYOUT_VIEWPAGEVIEW = 135;

  private static final int LAYOUT_VIEWPRODUCTPAGE = 136;

  /**
   * Local ids 137, 138, 139 and 140 all use array constructors and all fall in block 2, since 136
   * / 50 through 139 / 50 each give 2.
   */
  private static final int LAYOUT_VIEWPROGRESSCARDCVV = 137;

  private static final int LAYOUT_VIEWPROGRESSCARDEXPIRATIONDATE = 138;

  private static final int LAYOUT_VIEWPROGRESSCARDNUMBER = 139;

  private static final int LAYOUT_VIEWPROGRESSPIN = 140;

  private static final int LAYOUT_VIEWRADIOBUTTON = 141;

  private static final int LAYOUT_VIEWSEGMENT = 142;

  /**
   * Local id 143, delegated range; an array-constructor layout handled in both overloads.
   */
  private static final int LAYOUT_VIEWSEMICIRCLEPROGRESSCHART = 143;

  /**
   * Local id 144, delegated range; the last of the eleven array-constructor layouts in id order.
   */
  private static final int LAYOUT_VIEWSNACKBAR = 144;

  private static final int LAYOUT_VIEWHOLDERCHATMESSAGERECEIVED = 145;

  private static final int LAYOUT_VIEWHOLDERCHATMESSAGESENT = 146;

  /**
   * Local id 147, delegated range. viewholder_contact is bound by SelectableItemBinding.
   */
  private static final int LAYOUT_VIEWHOLDERCONTACT = 147;

  private static final int LAYOUT_VIEWHOLDERCONTACTADD = 148;

  private static final int LAYOUT_VIEWHOLDERCONTACTHEADER = 149;

  /**
   * Local id 150 is the last id handled by getDataBinderForRange: (150 - 1) / 50 = 2, while 151
   * gives 3.
   */
  private static final int LAYOUT_VIEWHOLDEREXCHANGECURRENCY = 150;

  /**
   * Local id 151 gives 150 / 50 = 3 and opens the last block, which getDataBinder handles in its
   * own small switch.
   */
  private static final int LAYOUT_VIEWHOLDERPROMOMESSAGE = 151;

  private static final int LAYOUT_VIEWHOLDERPROMOMESSAGELARGE = 152;

  /**
   * 153 is both the highest local id and the number of layouts in the table; (153 - 1) / 50 = 3.
   * viewholder_promo_placeholder is bound by CardViewBinding.
   */
  private static final int LAYOUT_VIEWHOLDERPROMOPLACEHOLDER = 153;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The initial capacity of 153
   * equals the number of puts in the static block, so the array need not grow while it is filled.
   * final fixes only the reference: the SparseIntArray itself stays writable, and a later put
   * would change what every lookup in this class resolves.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(153);

  static {
    // Runs once when the class is initialised, so the table is complete before any method reads
    // it. SparseIntArray keeps its keys sorted and searches them by binary search, so the order of
    // these puts does not affect lookups. Two puts with the same resource id would keep only the
    // later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_chat, LAYOUT_ACTIVITYAUDIOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gpay_activate_card, LAYOUT_ACTIVITYGPAYACTIVATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gpay_manage_card, LAYOUT_ACTIVITYGPAYMANAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lbs, LAYOUT_ACTIVITYLBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_denied, LAYOUT_ACTIVITYPERMISSIONDENIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_chat, LAYOUT_ACTIVITYTEXTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_chat, LAYOUT_ACTIVITYVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action_list_selector, LAYOUT_DIALOGACTIONLISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action_menu, LAYOUT_DIALOGACTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activation_picker, LAYOUT_DIALOGACTIVATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_selector, LAYOUT_DIALOGCONTACTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_picker, LAYOUT_DIALOGLANGUAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lbs_filter, LAYOUT_DIALOGLBSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin, LAYOUT_DIALOGPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_pin, LAYOUT_DIALOGVIEWPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_actionbar, LAYOUT_ELEMENTAEACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_bban_input_text_vm, LAYOUT_ELEMENTAEBBANINPUTTEXTVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_button_vm, LAYOUT_ELEMENTAEBUTTONVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_card_swipe_view_pager, LAYOUT_ELEMENTAECARDSWIPEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_chart, LAYOUT_ELEMENTAECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_clipboard_observer, LAYOUT_ELEMENTAECLIPBOARDOBSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_contacts_amount_splitter, LAYOUT_ELEMENTAECONTACTSAMOUNTSPLITTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_digital_wallet, LAYOUT_ELEMENTAEDIGITALWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_exchange_rates, LAYOUT_ELEMENTAEEXCHANGERATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_file_holder, LAYOUT_ELEMENTAEFILEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_group_async_core_ui, LAYOUT_ELEMENTAEGROUPASYNCCOREUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_group_collapsible_details, LAYOUT_ELEMENTAEGROUPCOLLAPSIBLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_group_collapsible_settings, LAYOUT_ELEMENTAEGROUPCOLLAPSIBLESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_group_elevated_footer, LAYOUT_ELEMENTAEGROUPELEVATEDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_group_rounded, LAYOUT_ELEMENTAEGROUPROUNDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_group_tabs, LAYOUT_ELEMENTAEGROUPTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_horizontal_progress_bars, LAYOUT_ELEMENTAEHORIZONTALPROGRESSBARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_horizontal_progress_stepper, LAYOUT_ELEMENTAEHORIZONTALPROGRESSSTEPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_icon_selector, LAYOUT_ELEMENTAEICONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_image_vm, LAYOUT_ELEMENTAEIMAGEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_amount_vm, LAYOUT_ELEMENTAEINPUTAMOUNTVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_checkbox_vm, LAYOUT_ELEMENTAEINPUTCHECKBOXVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_date_selector_vm, LAYOUT_ELEMENTAEINPUTDATESELECTORVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_item_list_selector, LAYOUT_ELEMENTAEINPUTITEMLISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_list_selector, LAYOUT_ELEMENTAEINPUTLISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_model_reference, LAYOUT_ELEMENTAEINPUTMODELREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_radios_vm, LAYOUT_ELEMENTAEINPUTRADIOSVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_switch_vm, LAYOUT_ELEMENTAEINPUTSWITCHVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_input_text_vm, LAYOUT_ELEMENTAEINPUTTEXTVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_item_action, LAYOUT_ELEMENTAEITEMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_label_html, LAYOUT_ELEMENTAELABELHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_label_timer, LAYOUT_ELEMENTAELABELTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_label_vm, LAYOUT_ELEMENTAELABELVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_list, LAYOUT_ELEMENTAELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_notification, LAYOUT_ELEMENTAENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_number_input_spinner, LAYOUT_ELEMENTAENUMBERINPUTSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_product_swipe_view_pager, LAYOUT_ELEMENTAEPRODUCTSWIPEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_progress_stepper, LAYOUT_ELEMENTAEPROGRESSSTEPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_promo_banner, LAYOUT_ELEMENTAEPROMOBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_promo_message, LAYOUT_ELEMENTAEPROMOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_segmented_input_text, LAYOUT_ELEMENTAESEGMENTEDINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_separator_vm, LAYOUT_ELEMENTAESEPARATORVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_simple_list_selector, LAYOUT_ELEMENTAESIMPLELISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_slider, LAYOUT_ELEMENTAESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_swipe_view_pager, LAYOUT_ELEMENTAESWIPEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_toolbar, LAYOUT_ELEMENTAETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_value_holder, LAYOUT_ELEMENTAEVALUEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_ae_webview_vm, LAYOUT_ELEMENTAEWEBVIEWVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_adaptive_element, LAYOUT_ELEMENTLEADAPTIVEELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_header, LAYOUT_ELEMENTLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_load_more, LAYOUT_ELEMENTLELOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_order, LAYOUT_ELEMENTLEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_selectable, LAYOUT_ELEMENTLESELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_swipe_actions, LAYOUT_ELEMENTLESWIPEACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_transaction, LAYOUT_ELEMENTLETRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_le_unknown, LAYOUT_ELEMENTLEUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action_multiselect_dialog, LAYOUT_FRAGMENTACTIONMULTISELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_done, LAYOUT_FRAGMENTACTIVATIONDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_scan, LAYOUT_FRAGMENTACTIVATIONSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_sms, LAYOUT_FRAGMENTACTIVATIONSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adaptive_screen_barcode_scanner, LAYOUT_FRAGMENTADAPTIVESCREENBARCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adaptive_screen_bottom_navigation_vm, LAYOUT_FRAGMENTADAPTIVESCREENBOTTOMNAVIGATIONVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adaptive_screen_modal_pull_up_vm, LAYOUT_FRAGMENTADAPTIVESCREENMODALPULLUPVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adaptive_screen_modal_vm, LAYOUT_FRAGMENTADAPTIVESCREENMODALVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adaptive_screen_panel, LAYOUT_FRAGMENTADAPTIVESCREENPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adaptive_screen_parallax, LAYOUT_FRAGMENTADAPTIVESCREENPARALLAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize_consent, LAYOUT_FRAGMENTAUTHORIZECONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize_payment, LAYOUT_FRAGMENTAUTHORIZEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pin, LAYOUT_FRAGMENTCHANGEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generate_mds, LAYOUT_FRAGMENTGENERATEMDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_pin, LAYOUT_FRAGMENTINPUTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_token, LAYOUT_FRAGMENTLOGINBYTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mds, LAYOUT_FRAGMENTMDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_activation_identification_code, LAYOUT_FRAGMENTNEWACTIVATIONIDENTIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_old_pin, LAYOUT_FRAGMENTOLDPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_and_recovery, LAYOUT_FRAGMENTPINANDRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery_done, LAYOUT_FRAGMENTRECOVERYDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery_enter_code, LAYOUT_FRAGMENTRECOVERYENTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery_input_pin, LAYOUT_FRAGMENTRECOVERYINPUTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery_sms, LAYOUT_FRAGMENTRECOVERYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery_user_id, LAYOUT_FRAGMENTRECOVERYUSERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_init_recovery_code, LAYOUT_FRAGMENTRESETINITRECOVERYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_recovery_code, LAYOUT_FRAGMENTRESETRECOVERYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_recovery_code, LAYOUT_FRAGMENTSETRECOVERYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_chat, LAYOUT_FRAGMENTTEXTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_chat_waiting, LAYOUT_FRAGMENTTEXTCHATWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_token_confirmation, LAYOUT_FRAGMENTTOKENCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_token_scan, LAYOUT_FRAGMENTTOKENSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_menu, LAYOUT_ITEMACTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_upload, LAYOUT_ITEMFILEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_selector, LAYOUT_ITEMICONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_button, LAYOUT_ITEMIMAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lbs_filter_type, LAYOUT_ITEMLBSFILTERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lbs_poi, LAYOUT_ITEMLBSPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_dialog, LAYOUT_ITEMMENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_page_overlay, LAYOUT_ITEMVIEWPAGEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtualbranch_button, LAYOUT_ITEMVIRTUALBRANCHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ae_radio_button, LAYOUT_VIEWAERADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_page, LAYOUT_VIEWCARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chart_legend, LAYOUT_VIEWCHARTLEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chart_period, LAYOUT_VIEWCHARTPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_column_chart, LAYOUT_VIEWCOLUMNCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_split, LAYOUT_VIEWCONTACTSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_keyboard, LAYOUT_VIEWCUSTOMKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_floating_snackbar, LAYOUT_VIEWFLOATINGSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_horizontal_column_chart, LAYOUT_VIEWHORIZONTALCOLUMNCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_horizontal_progress_chart, LAYOUT_VIEWHORIZONTALPROGRESSCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_keyboard_input, LAYOUT_VIEWKEYBOARDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lbs_details, LAYOUT_VIEWLBSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lbs_filter_group, LAYOUT_VIEWLBSFILTERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lbs_search, LAYOUT_VIEWLBSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_line_chart, LAYOUT_VIEWLINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_view, LAYOUT_VIEWPAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_page, LAYOUT_VIEWPRODUCTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_card_cvv, LAYOUT_VIEWPROGRESSCARDCVV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_card_expiration_date, LAYOUT_VIEWPROGRESSCARDEXPIRATIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_card_number, LAYOUT_VIEWPROGRESSCARDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_pin, LAYOUT_VIEWPROGRESSPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_radio_button, LAYOUT_VIEWRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_segment, LAYOUT_VIEWSEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_semi_circle_progress_chart, LAYOUT_VIEWSEMICIRCLEPROGRESSCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_snackbar, LAYOUT_VIEWSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_chat_message_received, LAYOUT_VIEWHOLDERCHATMESSAGERECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_chat_message_sent, LAYOUT_VIEWHOLDERCHATMESSAGESENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_contact, LAYOUT_VIEWHOLDERCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_contact_add, LAYOUT_VIEWHOLDERCONTACTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_contact_header, LAYOUT_VIEWHOLDERCONTACTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_exchange_currency, LAYOUT_VIEWHOLDEREXCHANGECURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_promo_message, LAYOUT_VIEWHOLDERPROMOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_promo_message_large, LAYOUT_VIEWHOLDERPROMOMESSAGELARGE);
    // With this 153rd put, every constant from 1 to 153 has exactly one resource id mapped to it.
    // Each of those ids has a case in exactly one block of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_promo_placeholder, LAYOUT_VIEWHOLDERPROMOPLACEHOLDER);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list with two new mapper instances is built on every call. The capacity of 2 matches
    // the two adds. The androidx base-adapter mapper comes first, then the mapper of
    // hr.telleza.android.ae.core.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new hr.telleza.android.ae.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one root view. It translates the resource id to a local id, requires a
   * non-null tag on the view, picks the block as (local id - 1) / 50, and in that block's switch
   * compares the tag before constructing the binding. Example: a resource id mapped to 22 gives 21
   * / 50 = 0, the first switch; with tag "layout/element_ae_button_vm_0" it returns a new
   * ActionButtonStyleBinding. Outcomes are a binding, null for an unlisted resource id,
   * RuntimeException for an untagged view, or IllegalArgumentException for a mismatched tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and no constant uses 0, so a resource id this
    // mapper does not list comes out as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A local id of 0 skips straight to return null without reading the view. So a view with no
    // tag only throws when its layout id is one this mapper lists.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required before any block is chosen. An untagged view with a listed layout
      // fails with RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal layout ids are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Block examples: local id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50
      // / 50 = 1, id 101 gives 2 and id 153 gives 152 / 50 = 3. Each block's switch holds exactly
      // the ids in its range. Every case returns or throws, so once the matching block runs, no
      // later block check is reached.
      if(block == 0) {
        // Cases for local ids 1 through 50.
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYAUDIOCHAT: {
            // equals is called on the constant string, so it accepts a tag of any Object type. A
            // tag of another type, or the string of a different layout, is unequal and reaches the
            // throw below.
            if ("layout/activity_audio_chat_0".equals(tag)) {
              return new AEProductSwipeViewPagerViewModel(view, component);
            }
            // The message includes the received tag, so a view inflated from one layout but
            // resolved under another layout's id shows the actual tag in the error.
            throw new IllegalArgumentException("The tag for activity_audio_chat is invalid. Received: " + tag);
          }
          // Each case from here follows the same pattern: compare the tag, construct the binding
          // with (view, component) on a match, otherwise throw. Only the cases noted separately
          // pass their arguments differently.
          case  LAYOUT_ACTIVITYGPAYACTIVATECARD: {
            if ("layout/activity_gpay_activate_card_0".equals(tag)) {
              return new ActivityGpayActivateCardBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_gpay_activate_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGPAYMANAGECARD: {
            if ("layout/activity_gpay_manage_card_0".equals(tag)) {
              return new ActivityGpayManageCardBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_gpay_manage_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLBS: {
            if ("layout/activity_lbs_0".equals(tag)) {
              return new ActivityLbsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_lbs is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYNAVIGATION: {
            if ("layout/activity_navigation_0".equals(tag)) {
              return new ActivityNavigationBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPDFVIEWER: {
            if ("layout/activity_pdf_viewer_0".equals(tag)) {
              return new ActivityPdfViewerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPERMISSIONDENIED: {
            if ("layout/activity_permission_denied_0".equals(tag)) {
              return new ActivityPermissionDeniedBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_permission_denied is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTEXTCHAT: {
            if ("layout/activity_text_chat_0".equals(tag)) {
              return new ActivityTextChatBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_text_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVIDEOCHAT: {
            if ("layout/activity_video_chat_0".equals(tag)) {
              // The binding maps its six views itself (mapBindings is protected in ViewDataBinding).
              return new VideoChatButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_video_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGACTIONLISTSELECTOR: {
            if ("layout/dialog_action_list_selector_0".equals(tag)) {
              return new SearchDataBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_action_list_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGACTIONMENU: {
            if ("layout/dialog_action_menu_0".equals(tag)) {
              return new DialogActionMenuBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_action_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGACTIVATIONPICKER: {
            if ("layout/dialog_activation_picker_0".equals(tag)) {
              return new DialogActivationPickerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_activation_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGALERT: {
            if ("layout/dialog_alert_0".equals(tag)) {
              return new DialogAlertBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCONTACTSELECTOR: {
            if ("layout/dialog_contact_selector_0".equals(tag)) {
              return new ContactSelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_contact_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLANGUAGEPICKER: {
            if ("layout/dialog_language_picker_0".equals(tag)) {
              return new DialogLanguagePickerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_language_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLBSFILTER: {
            if ("layout/dialog_lbs_filter_0".equals(tag)) {
              return new DialogLbsFilterBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_lbs_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLOGIN: {
            if ("layout/dialog_login_0".equals(tag)) {
              return new LoginPinBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPIN: {
            if ("layout/dialog_pin_0".equals(tag)) {
              return new PinPromptBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_pin is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGVIEWPIN: {
            if ("layout/dialog_view_pin_0".equals(tag)) {
              return new DialogViewPinBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_view_pin is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEACTIONBAR: {
            if ("layout/element_ae_actionbar_0".equals(tag)) {
              return new ElementAeActionbarBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_actionbar is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEBBANINPUTTEXTVM: {
            if ("layout/element_ae_bban_input_text_vm_0".equals(tag)) {
              return new BbanInputBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_bban_input_text_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEBUTTONVM: {
            if ("layout/element_ae_button_vm_0".equals(tag)) {
              return new ActionButtonStyleBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_button_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAECARDSWIPEVIEWPAGER: {
            if ("layout/element_ae_card_swipe_view_pager_0".equals(tag)) {
              return new ElementAeCardSwipeViewPagerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_card_swipe_view_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAECHART: {
            if ("layout/element_ae_chart_0".equals(tag)) {
              return new ElementAeChartBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_chart is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAECLIPBOARDOBSERVER: {
            if ("layout/element_ae_clipboard_observer_0".equals(tag)) {
              return new ElementAeClipboardObserverBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_clipboard_observer is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAECONTACTSAMOUNTSPLITTER: {
            if ("layout/element_ae_contacts_amount_splitter_0".equals(tag)) {
              return new ElementAeContactsAmountSplitterBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_contacts_amount_splitter is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEDIGITALWALLET: {
            if ("layout/element_ae_digital_wallet_0".equals(tag)) {
              return new ElementAeDigitalWalletBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_digital_wallet is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEEXCHANGERATES: {
            if ("layout/element_ae_exchange_rates_0".equals(tag)) {
              return new ElementAeExchangeRatesBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_exchange_rates is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEFILEHOLDER: {
            if ("layout/element_ae_file_holder_0".equals(tag)) {
              return new ElementAeFileHolderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_file_holder is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEGROUPASYNCCOREUI: {
            if ("layout/element_ae_group_async_core_ui_0".equals(tag)) {
              return new ElementAeGroupAsyncCoreUiBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_group_async_core_ui is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEGROUPCOLLAPSIBLEDETAILS: {
            if ("layout/element_ae_group_collapsible_details_0".equals(tag)) {
              return new ElementAeGroupCollapsibleDetailsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_group_collapsible_details is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEGROUPCOLLAPSIBLESETTINGS: {
            if ("layout/element_ae_group_collapsible_settings_0".equals(tag)) {
              return new ElementAeGroupCollapsibleSettingsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_group_collapsible_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEGROUPELEVATEDFOOTER: {
            if ("layout/element_ae_group_elevated_footer_0".equals(tag)) {
              return new ElementAeGroupElevatedFooterBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_group_elevated_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEGROUPROUNDED: {
            if ("layout/element_ae_group_rounded_0".equals(tag)) {
              return new ElementAeGroupRoundedBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_group_rounded is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEGROUPTABS: {
            if ("layout/element_ae_group_tabs_0".equals(tag)) {
              return new TabsContainerLayoutBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_group_tabs is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEHORIZONTALPROGRESSBARS: {
            if ("layout/element_ae_horizontal_progress_bars_0".equals(tag)) {
              return new ElementAeHorizontalProgressBarsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_horizontal_progress_bars is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEHORIZONTALPROGRESSSTEPPER: {
            if ("layout/element_ae_horizontal_progress_stepper_0".equals(tag)) {
              return new ElementAeHorizontalProgressStepperBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_horizontal_progress_stepper is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEICONSELECTOR: {
            if ("layout/element_ae_icon_selector_0".equals(tag)) {
              return new ElementAeIconSelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_icon_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEIMAGEVM: {
            if ("layout/element_ae_image_vm_0".equals(tag)) {
              return new ElementAeImageVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_image_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTAMOUNTVM: {
            if ("layout/element_ae_input_amount_vm_0".equals(tag)) {
              return new ElementAeInputAmountVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_amount_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTCHECKBOXVM: {
            if ("layout/element_ae_input_checkbox_vm_0".equals(tag)) {
              return new ElementAeInputCheckboxVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_checkbox_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTDATESELECTORVM: {
            if ("layout/element_ae_input_date_selector_vm_0".equals(tag)) {
              return new ElementAeInputDateSelectorVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_date_selector_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTITEMLISTSELECTOR: {
            if ("layout/element_ae_input_item_list_selector_0".equals(tag)) {
              return new ElementAeInputItemListSelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_item_list_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTLISTSELECTOR: {
            if ("layout/element_ae_input_list_selector_0".equals(tag)) {
              return new ElementAeInputListSelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_list_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTMODELREFERENCE: {
            if ("layout/element_ae_input_model_reference_0".equals(tag)) {
              return new ElementAeInputModelReferenceBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_model_reference is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTRADIOSVM: {
            if ("layout/element_ae_input_radios_vm_0".equals(tag)) {
              return new ElementAeInputRadiosVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_radios_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTSWITCHVM: {
            if ("layout/element_ae_input_switch_vm_0".equals(tag)) {
              return new ElementAeInputSwitchVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_switch_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEINPUTTEXTVM: {
            if ("layout/element_ae_input_text_vm_0".equals(tag)) {
              return new InputTextBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_input_text_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEITEMACTION: {
            if ("layout/element_ae_item_action_0".equals(tag)) {
              return new ElementAeItemActionBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_item_action is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAELABELHTML: {
            if ("layout/element_ae_label_html_0".equals(tag)) {
              return new ElementAeLabelHtmlBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_label_html is invalid. Received: " + tag);
          }
        }
      }
      // Second switch, for local ids 51 through 100; for example, id 59 gives (59 - 1) / 50 = 1
      // and lands here.
      if(block == 1) {
        switch(localizedLayoutId) {
          case  LAYOUT_ELEMENTAELABELTIMER: {
            if ("layout/element_ae_label_timer_0".equals(tag)) {
              return new ElementAeLabelTimerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_label_timer is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAELABELVM: {
            if ("layout/element_ae_label_vm_0".equals(tag)) {
              return new ElementAeLabelVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_label_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAELIST: {
            if ("layout/element_ae_list_0".equals(tag)) {
              return new ElementAeListBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAENOTIFICATION: {
            if ("layout/element_ae_notification_0".equals(tag)) {
              return new ElementAeNotificationBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_notification is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAENUMBERINPUTSPINNER: {
            if ("layout/element_ae_number_input_spinner_0".equals(tag)) {
              return new ElementAeNumberInputSpinnerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_number_input_spinner is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEPRODUCTSWIPEVIEWPAGER: {
            if ("layout/element_ae_product_swipe_view_pager_0".equals(tag)) {
              return new ElementAeProductSwipeViewPagerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_product_swipe_view_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEPROGRESSSTEPPER: {
            if ("layout/element_ae_progress_stepper_0".equals(tag)) {
              return new ElementAeProgressStepperBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_progress_stepper is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEPROMOBANNER: {
            if ("layout/element_ae_promo_banner_0".equals(tag)) {
              return new ElementAePromoBannerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_promo_banner is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEPROMOMESSAGE: {
            if ("layout/element_ae_promo_message_0".equals(tag)) {
              return new PageIndicatorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_promo_message is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAESEGMENTEDINPUTTEXT: {
            if ("layout/element_ae_segmented_input_text_0".equals(tag)) {
              return new ElementAeSegmentedInputTextBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_segmented_input_text is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAESEPARATORVM: {
            if ("layout/element_ae_separator_vm_0".equals(tag)) {
              return new SeparatorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_separator_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAESIMPLELISTSELECTOR: {
            if ("layout/element_ae_simple_list_selector_0".equals(tag)) {
              return new ElementAeSimpleListSelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_simple_list_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAESLIDER: {
            if ("layout/element_ae_slider_0".equals(tag)) {
              return new ElementAeSliderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_slider is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAESWIPEVIEWPAGER: {
            if ("layout/element_ae_swipe_view_pager_0".equals(tag)) {
              return new ElementAeSwipeViewPagerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_swipe_view_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAETOOLBAR: {
            if ("layout/element_ae_toolbar_0".equals(tag)) {
              return new ElementAeToolbarBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_toolbar is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEVALUEHOLDER: {
            if ("layout/element_ae_value_holder_0".equals(tag)) {
              return new ElementAeValueHolderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_value_holder is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTAEWEBVIEWVM: {
            if ("layout/element_ae_webview_vm_0".equals(tag)) {
              return new WebviewVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_ae_webview_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLEADAPTIVEELEMENT: {
            if ("layout/element_le_adaptive_element_0".equals(tag)) {
              return new ElementLeAdaptiveElementBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_adaptive_element is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLEHEADER: {
            if ("layout/element_le_header_0".equals(tag)) {
              return new ElementLeHeaderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLELOADMORE: {
            if ("layout/element_le_load_more_0".equals(tag)) {
              return new ElementLeLoadMoreBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_load_more is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLEORDER: {
            if ("layout/element_le_order_0".equals(tag)) {
              return new ElementLeOrderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_order is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLESELECTABLE: {
            if ("layout/element_le_selectable_0".equals(tag)) {
              return new ElementLeSelectableBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_selectable is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLESWIPEACTIONS: {
            if ("layout/element_le_swipe_actions_0".equals(tag)) {
              return new SwipeItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_swipe_actions is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLETRANSACTION: {
            if ("layout/element_le_transaction_0".equals(tag)) {
              return new ElementLeTransactionBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_transaction is invalid. Received: " + tag);
          }
          case  LAYOUT_ELEMENTLEUNKNOWN: {
            if ("layout/element_le_unknown_0".equals(tag)) {
              // element_le_unknown is dispatched like any other layout, so a view inflated from it
              // must still carry its exact tag.
              return new EmptyLayoutBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for element_le_unknown is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACTIONMULTISELECTDIALOG: {
            if ("layout/fragment_action_multiselect_dialog_0".equals(tag)) {
              return new FragmentActionMultiselectDialogBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_action_multiselect_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACTIVATIONDONE: {
            if ("layout/fragment_activation_done_0".equals(tag)) {
              return new FragmentActivationDoneBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_activation_done is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACTIVATIONSCAN: {
            if ("layout/fragment_activation_scan_0".equals(tag)) {
              return new FragmentActivationScanBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_activation_scan is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACTIVATIONSMS: {
            if ("layout/fragment_activation_sms_0".equals(tag)) {
              return new ActivationBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_activation_sms is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADAPTIVESCREENBARCODESCANNER: {
            if ("layout/fragment_adaptive_screen_barcode_scanner_0".equals(tag)) {
              return new FragmentAdaptiveScreenBarcodeScannerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_adaptive_screen_barcode_scanner is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADAPTIVESCREENBOTTOMNAVIGATIONVM: {
            if ("layout/fragment_adaptive_screen_bottom_navigation_vm_0".equals(tag)) {
              return new FragmentAdaptiveScreenBottomNavigationVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_adaptive_screen_bottom_navigation_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADAPTIVESCREENMODALPULLUPVM: {
            if ("layout/fragment_adaptive_screen_modal_pull_up_vm_0".equals(tag)) {
              return new FragmentAdaptiveScreenModalPullUpVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_adaptive_screen_modal_pull_up_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADAPTIVESCREENMODALVM: {
            if ("layout/fragment_adaptive_screen_modal_vm_0".equals(tag)) {
              return new FragmentAdaptiveScreenModalVmBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_adaptive_screen_modal_vm is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADAPTIVESCREENPANEL: {
            if ("layout/fragment_adaptive_screen_panel_0".equals(tag)) {
              return new FragmentAdaptiveScreenPanelBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_adaptive_screen_panel is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADAPTIVESCREENPARALLAX: {
            if ("layout/fragment_adaptive_screen_parallax_0".equals(tag)) {
              return new FragmentAdaptiveScreenParallaxBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_adaptive_screen_parallax is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAUTHORIZECONSENT: {
            if ("layout/fragment_authorize_consent_0".equals(tag)) {
              return new FragmentAuthorizeConsentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_authorize_consent is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAUTHORIZEPAYMENT: {
            if ("layout/fragment_authorize_payment_0".equals(tag)) {
              return new FragmentAuthorizePaymentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_authorize_payment is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBASE: {
            if ("layout/fragment_base_0".equals(tag)) {
              return new ToolbarWithContainerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCHANGEPIN: {
            if ("layout/fragment_change_pin_0".equals(tag)) {
              return new FragmentChangePinBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_change_pin is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGENERATEMDS: {
            if ("layout/fragment_generate_mds_0".equals(tag)) {
              return new FragmentGenerateMdsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_generate_mds is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINPUTPIN: {
            if ("layout/fragment_input_pin_0".equals(tag)) {
              return new FragmentInputPinBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_input_pin is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOGINBYTOKEN: {
            if ("layout/fragment_login_by_token_0".equals(tag)) {
              return new FragmentLoginByTokenBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_login_by_token is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMDS: {
            if ("layout/fragment_mds_0".equals(tag)) {
              return new FragmentMdsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_mds is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWACTIVATIONIDENTIFICATIONCODE: {
            if ("layout/fragment_new_activation_identification_code_0".equals(tag)) {
              return new FragmentNewActivationIdentificationCodeBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_new_activation_identification_code is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTOLDPIN: {
            if ("layout/fragment_old_pin_0".equals(tag)) {
              return new FragmentOldPinBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_old_pin is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTOTP: {
            if ("layout/fragment_otp_0".equals(tag)) {
              return new FragmentOtpBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPINANDRECOVERY: {
            if ("layout/fragment_pin_and_recovery_0".equals(tag)) {
              return new FragmentPinAndRecoveryBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_pin_and_recovery is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRECOVERYDONE: {
            if ("layout/fragment_recovery_done_0".equals(tag)) {
              return new FragmentRecoveryDoneBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_recovery_done is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRECOVERYENTERCODE: {
            if ("layout/fragment_recovery_enter_code_0".equals(tag)) {
              return new PinKeypadBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_recovery_enter_code is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRECOVERYINPUTPIN: {
            if ("layout/fragment_recovery_input_pin_0".equals(tag)) {
              return new FragmentRecoveryInputPinBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_recovery_input_pin is invalid. Received: " + tag);
          }
        }
      }
      // Block 2, local ids 101 through 150, is handled by getDataBinderForRange with the tag
      // already read and null-checked. Its result is returned unchanged. For example, id 124 gives
      // 123 / 50 = 2 and is resolved there.
      if(block == 2) {
        return getDataBinderForRange(component, view, localizedLayoutId, tag);
      }
      // Last block, local ids 151 to 153: 150 / 50, 151 / 50 and 152 / 50 all give 3.
      if(block == 3) {
        switch(localizedLayoutId) {
          case  LAYOUT_VIEWHOLDERPROMOMESSAGE: {
            if ("layout/viewholder_promo_message_0".equals(tag)) {
              return new ViewholderPromoMessageBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for viewholder_promo_message is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERPROMOMESSAGELARGE: {
            if ("layout/viewholder_promo_message_large_0".equals(tag)) {
              return new ViewholderPromoMessageLargeBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for viewholder_promo_message_large is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERPROMOPLACEHOLDER: {
            if ("layout/viewholder_promo_placeholder_0".equals(tag)) {
              return new CardViewBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for viewholder_promo_placeholder is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // local id from 1 to 153 has a case that returns or throws. Null tells the caller this mapper
    // has no binding for the layout.
    return null;
  }

  /**
   * Holds the cases for local ids 101 through 150. Being public and static, it does not consult
   * INTERNAL_LAYOUT_ID_LOOKUP: it expects an id already translated and the view's tag already
   * read. Given an id outside 101 to 150 it returns null. Given a null tag, every one of its cases
   * throws IllegalArgumentException whose message ends in "null", because the constant string
   * never equals null.
   */
  public static ViewDataBinding getDataBinderForRange(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Same pattern as the switches in getDataBinder: tag match constructs, anything else throws.
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTRECOVERYSMS: {
        if ("layout/fragment_recovery_sms_0".equals(tag)) {
          return new FragmentRecoverySmsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_recovery_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOVERYUSERID: {
        if ("layout/fragment_recovery_user_id_0".equals(tag)) {
          return new FragmentRecoveryUserIdBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_recovery_user_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETINITRECOVERYCODE: {
        if ("layout/fragment_reset_init_recovery_code_0".equals(tag)) {
          return new FragmentResetInitRecoveryCodeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_init_recovery_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETRECOVERYCODE: {
        if ("layout/fragment_reset_recovery_code_0".equals(tag)) {
          return new FragmentResetRecoveryCodeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_recovery_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETRECOVERYCODE: {
        if ("layout/fragment_set_recovery_code_0".equals(tag)) {
          return new FragmentSetRecoveryCodeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_set_recovery_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTCHAT: {
        if ("layout/fragment_text_chat_0".equals(tag)) {
          return new FragmentTextChatBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_text_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTCHATWAITING: {
        if ("layout/fragment_text_chat_waiting_0".equals(tag)) {
          return new FragmentTextChatWaitingBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_text_chat_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOKENCONFIRMATION: {
        if ("layout/fragment_token_confirmation_0".equals(tag)) {
          return new FragmentTokenConfirmationBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_token_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOKENSCAN: {
        if ("layout/fragment_token_scan_0".equals(tag)) {
          return new FragmentTokenScanBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_token_scan is invalid. Received: " + tag);
      }
      // item_action_menu yields an ActionTextBinding; this is the layout with local id 110.
      case  LAYOUT_ITEMACTIONMENU: {
        if ("layout/item_action_menu_0".equals(tag)) {
          return new ActionTextBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_action_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILEUPLOAD: {
        if ("layout/item_file_upload_0".equals(tag)) {
          return new ItemFileUploadBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_file_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMICONSELECTOR: {
        if ("layout/item_icon_selector_0".equals(tag)) {
          return new IconSelectorItemBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for item_icon_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGEBUTTON: {
        if ("layout/item_image_button_0".equals(tag)) {
          return new ItemImageButtonBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_image_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLBSFILTERTYPE: {
        if ("layout/item_lbs_filter_type_0".equals(tag)) {
          return new ItemLbsFilterTypeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_lbs_filter_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLBSPOI: {
        if ("layout/item_lbs_poi_0".equals(tag)) {
          return new ItemLbsPoiBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_lbs_poi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENUDIALOG: {
        if ("layout/item_menu_dialog_0".equals(tag)) {
          return new ItemMenuDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_menu_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWPAGEOVERLAY: {
        if ("layout/item_view_page_overlay_0".equals(tag)) {
          return new PageOverlayBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_view_page_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIRTUALBRANCHBUTTON: {
        if ("layout/item_virtualbranch_button_0".equals(tag)) {
          return new ItemVirtualbranchButtonBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_virtualbranch_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAERADIOBUTTON: {
        if ("layout/view_ae_radio_button_0".equals(tag)) {
          return new ViewAeRadioButtonBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_ae_radio_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARDPAGE: {
        if ("layout/view_card_page_0".equals(tag)) {
          return new ViewCardPageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_card_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHARTLEGEND: {
        if ("layout/view_chart_legend_0".equals(tag)) {
          return new ViewChartLegendBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_chart_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHARTPERIOD: {
        if ("layout/view_chart_period_0".equals(tag)) {
          return new ViewChartPeriodBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_chart_period is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLUMNCHART: {
        if ("layout/view_column_chart_0".equals(tag)) {
          // This layout's binding constructor takes a View array, so the single view is wrapped in
          // a one-element array. The View[] overload of getDataBinder builds the same binding from
          // the caller's array instead.
          return new ChartPeriodBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_column_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTSPLIT: {
        if ("layout/view_contact_split_0".equals(tag)) {
          return new ViewContactSplitBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_contact_split is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMKEYBOARD: {
        if ("layout/view_custom_keyboard_0".equals(tag)) {
          // Same one-element wrapping; a caller with several root views for this layout needs the
          // View[] overload.
          return new CustomKeyboardBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_custom_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATINGSNACKBAR: {
        if ("layout/view_floating_snackbar_0".equals(tag)) {
          return new ViewFloatingSnackbarBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_floating_snackbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHORIZONTALCOLUMNCHART: {
        if ("layout/view_horizontal_column_chart_0".equals(tag)) {
          // One-element wrapping again; the View[] overload holds the matching case.
          return new ViewHorizontalColumnChartBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_horizontal_column_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHORIZONTALPROGRESSCHART: {
        if ("layout/view_horizontal_progress_chart_0".equals(tag)) {
          // One-element wrapping; the View[] overload holds the matching case.
          return new ViewHorizontalProgressChartBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_horizontal_progress_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKEYBOARDINPUT: {
        if ("layout/view_keyboard_input_0".equals(tag)) {
          return new ViewKeyboardInputBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_keyboard_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLBSDETAILS: {
        if ("layout/view_lbs_details_0".equals(tag)) {
          return new ViewLbsDetailsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_lbs_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLBSFILTERGROUP: {
        if ("layout/view_lbs_filter_group_0".equals(tag)) {
          return new ViewLbsFilterGroupBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_lbs_filter_group is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLBSSEARCH: {
        if ("layout/view_lbs_search_0".equals(tag)) {
          return new ViewLbsSearchBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_lbs_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLINECHART: {
        if ("layout/view_line_chart_0".equals(tag)) {
          // One-element wrapping; the View[] overload holds the matching case.
          return new LineChartBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_line_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAGEVIEW: {
        if ("layout/view_page_view_0".equals(tag)) {
          return new ViewPageViewBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_page_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTPAGE: {
        if ("layout/view_product_page_0".equals(tag)) {
          return new ViewProductPageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_product_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRESSCARDCVV: {
        if ("layout/view_progress_card_cvv_0".equals(tag)) {
          // The card CVV, expiration date, card number and PIN progress layouts all take a View
          // array, so each of these four cases wraps the single view.
          return new CardCvvInputBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_progress_card_cvv is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRESSCARDEXPIRATIONDATE: {
        if ("layout/view_progress_card_expiration_date_0".equals(tag)) {
          return new CardExpirationDateProgressBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_progress_card_expiration_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRESSCARDNUMBER: {
        if ("layout/view_progress_card_number_0".equals(tag)) {
          return new CardNumberProgressBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_progress_card_number is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRESSPIN: {
        if ("layout/view_progress_pin_0".equals(tag)) {
          return new ViewProgressPinBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_progress_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRADIOBUTTON: {
        if ("layout/view_radio_button_0".equals(tag)) {
          return new ViewRadioButtonBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_radio_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEGMENT: {
        if ("layout/view_segment_0".equals(tag)) {
          return new ViewSegmentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_segment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEMICIRCLEPROGRESSCHART: {
        if ("layout/view_semi_circle_progress_chart_0".equals(tag)) {
          // One-element wrapping; the View[] overload holds the matching case.
          return new ViewSemiCircleProgressChartBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_semi_circle_progress_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSNACKBAR: {
        if ("layout/view_snackbar_0".equals(tag)) {
          // One-element wrapping for the last array-constructor layout in this switch.
          return new ViewSnackbarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_snackbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERCHATMESSAGERECEIVED: {
        if ("layout/viewholder_chat_message_received_0".equals(tag)) {
          return new ViewholderChatMessageReceivedBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for viewholder_chat_message_received is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERCHATMESSAGESENT: {
        if ("layout/viewholder_chat_message_sent_0".equals(tag)) {
          return new ViewholderChatMessageSentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for viewholder_chat_message_sent is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERCONTACT: {
        if ("layout/viewholder_contact_0".equals(tag)) {
          return new SelectableItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for viewholder_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERCONTACTADD: {
        if ("layout/viewholder_contact_add_0".equals(tag)) {
          return new ViewholderContactAddBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for viewholder_contact_add is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERCONTACTHEADER: {
        if ("layout/viewholder_contact_header_0".equals(tag)) {
          return new ViewholderContactHeaderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for viewholder_contact_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDEREXCHANGECURRENCY: {
        if ("layout/viewholder_exchange_currency_0".equals(tag)) {
          return new ViewholderExchangeCurrencyBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for viewholder_exchange_currency is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id outside 101 to 150. getDataBinder never passes such an id here,
    // since it calls this method only for block 2.
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to a resource id, through BindingLayoutIds.layoutIds.
   * A null tag and an unknown tag both give 0, so the result alone cannot tell the two apart.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checked before the table lookup, so the table is never queried with null.
    if (tag == null) {
      return 0;
    }
    // The cast expects an Integer value for the tag; a stored value of another type would throw
    // ClassCastException here.
    Integer tmpVal = (Integer) BindingLayoutIds.layoutIds.get(tag);
    // A hit is unboxed; a miss becomes 0, the same "no layout" value that SparseIntArray.get
    // yields in getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name through BindingVariables.variableNames. No default is
   * substituted: whatever the table yields for an unknown id is returned unchanged, unlike
   * getLayoutId, which turns a miss into 0.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) BindingVariables.variableNames.get(localId);
    return tmpVal;
  }

  /**
   * Multi-root counterpart of the single-view getDataBinder. It has cases only for the eleven
   * layouts whose bindings take a View array, and returns null for every other id, including ids
   * that are in INTERNAL_LAYOUT_ID_LOOKUP. It uses one switch with no block split.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so the views[0] access below cannot go
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; an unlisted resource id gives 0 and skips to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; tags on the other views in the array are
      // not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // These are the same eleven layouts that the single-view method wraps in a one-element
      // array. A listed layout without a case here, such as local id 22, leaves the switch and
      // returns null instead of throwing, provided the first view has a tag.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWCOLUMNCHART: {
          if ("layout/view_column_chart_0".equals(tag)) {
            // The caller's array is passed as given, so the binding receives every root view, not
            // only the one whose tag was checked.
            return new ChartPeriodBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_column_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMKEYBOARD: {
          if ("layout/view_custom_keyboard_0".equals(tag)) {
            return new CustomKeyboardBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_custom_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLINECHART: {
          if ("layout/view_line_chart_0".equals(tag)) {
            return new LineChartBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_line_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHORIZONTALCOLUMNCHART: {
          if ("layout/view_horizontal_column_chart_0".equals(tag)) {
            return new ViewHorizontalColumnChartBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_horizontal_column_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHORIZONTALPROGRESSCHART: {
          if ("layout/view_horizontal_progress_chart_0".equals(tag)) {
            return new ViewHorizontalProgressChartBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_horizontal_progress_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEMICIRCLEPROGRESSCHART: {
          if ("layout/view_semi_circle_progress_chart_0".equals(tag)) {
            return new ViewSemiCircleProgressChartBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_semi_circle_progress_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSNACKBAR: {
          if ("layout/view_snackbar_0".equals(tag)) {
            return new ViewSnackbarBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_snackbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESSCARDCVV: {
          if ("layout/view_progress_card_cvv_0".equals(tag)) {
            return new CardCvvInputBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_progress_card_cvv is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESSCARDEXPIRATIONDATE: {
          if ("layout/view_progress_card_expiration_date_0".equals(tag)) {
            return new CardExpirationDateProgressBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_progress_card_expiration_date is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESSCARDNUMBER: {
          if ("layout/view_progress_card_number_0".equals(tag)) {
            return new CardNumberProgressBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_progress_card_number is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESSPIN: {
          if ("layout/view_progress_pin_0".equals(tag)) {
            return new ViewProgressPinBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_progress_pin is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unlisted resource id, or for a listed layout that has no array-constructor
    // case above.
    return null;
  }
}

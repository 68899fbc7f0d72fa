/*
 * Maps each name to an int identifier held in a public static, non-final field of a final class
 * with a private constructor. Fields follow ASCII order of their names: uppercase letters sort
 * before underscores, which sort before lowercase letters. Values rise with that order from
 * 0x7f0a0084 to 0x7f0a0492. Several names here also appear in other holder classes with different
 * values, so the holder class decides which identifier is meant. Because the fields are non-final,
 * they are not constant expressions and cannot serve as switch case labels.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$id {
  public static int accountSettingsFragment = 0x7f0a0084;

  /**
   * buttonContinue comes before buttonContinueWithEmail and the other extended names because a
   * name sorts before any name it is a prefix of.
   */
  public static int buttonContinue = 0x7f0a014f;

  public static int buttonContinueWithEmail = 0x7f0a0150;

  public static int buttonContinueWithGoogle = 0x7f0a0151;

  public static int buttonContinueWithPhoneNumber = 0x7f0a0152;

  public static int buttonCopy = 0x7f0a0153;

  public static int buttonCreate = 0x7f0a0154;

  public static int buttonDeleteAccount = 0x7f0a0155;

  public static int buttonListen = 0x7f0a0156;

  public static int buttonLogOut = 0x7f0a0157;

  /**
   * buttonOkey is 0x7f0a0158 and the next field, buttonShare, is 0x7f0a015a, so 0x7f0a0159 has no
   * field in this class.
   */
  public static int buttonOkey = 0x7f0a0158;

  public static int buttonShare = 0x7f0a015a;

  public static int buttonSkip = 0x7f0a015b;

  public static int buttonTryAgain = 0x7f0a015c;

  public static int cardViewBottomSheetDialog = 0x7f0a0164;

  public static int cardViewChatHistoryItem = 0x7f0a0165;

  public static int cardViewError = 0x7f0a0166;

  public static int cardViewFirstPackage = 0x7f0a0167;

  public static int cardViewLoginOrCreate = 0x7f0a0168;

  public static int cardViewMessage = 0x7f0a0169;

  /**
   * cardViewQuestionInfo (0x7f0a016a) and cardViewSecondPackage (0x7f0a016c) also leave 0x7f0a016b
   * without a field, which shows that adjacent fields need not hold adjacent values.
   */
  public static int cardViewQuestionInfo = 0x7f0a016a;

  public static int cardViewSecondPackage = 0x7f0a016c;

  public static int cardViewSwitch = 0x7f0a016d;

  public static int cardViewUpgrade = 0x7f0a016e;

  public static int cardViewUserInput = 0x7f0a016f;

  public static int chatHistoryDetailFragment = 0x7f0a0179;

  public static int chatHistoryFragment = 0x7f0a017a;

  public static int chatMessagesFragment = 0x7f0a017b;

  public static int countryCodePicker = 0x7f0a01a4;

  public static int datePicker = 0x7f0a01ae;

  /**
   * delete here (0x7f0a01b4) is a different identifier from R$string.delete (0x7f1400ed), even
   * though the names are the same.
   */
  public static int delete = 0x7f0a01b4;

  public static int editTextMessage = 0x7f0a01d6;

  public static int editTextPhoneNumber = 0x7f0a01d7;

  public static int editTextUserInput = 0x7f0a01d8;

  public static int emailVerificationFragment = 0x7f0a01e0;

  public static int frameLayout = 0x7f0a023b;

  public static int frameLayoutButtons = 0x7f0a023c;

  public static int frameLayoutIcon = 0x7f0a023d;

  public static int frameLayoutLoading = 0x7f0a023e;

  public static int frameLayoutTurnOffClicks = 0x7f0a023f;

  public static int freeTrialLandingFragment = 0x7f0a0240;

  /**
   * history (0x7f0a0259) shares its name with R$string.history (0x7f140156) but not its value.
   */
  public static int history = 0x7f0a0259;

  /**
   * home_nav_graph here is 0x7f0a025c, while R$navigation.home_nav_graph is 0x7f110000; the two
   * fields share a name but are not interchangeable.
   */
  public static int home_nav_graph = 0x7f0a025c;

  public static int imageButtonBack = 0x7f0a0267;

  public static int imageButtonClose = 0x7f0a0268;

  public static int imageButtonFirstClose = 0x7f0a0269;

  public static int imageButtonRecord = 0x7f0a026a;

  public static int imageButtonSoundClose = 0x7f0a026b;

  public static int imageViewBanner = 0x7f0a026d;

  public static int imageViewButtonFavorite = 0x7f0a026e;

  public static int imageViewButtonShare = 0x7f0a026f;

  public static int imageViewDotMenu = 0x7f0a0270;

  public static int imageViewFavorite = 0x7f0a0271;

  public static int imageViewIcon = 0x7f0a0272;

  public static int imageViewSendButton = 0x7f0a0273;

  public static int imageViewSettings = 0x7f0a0274;

  public static int imageViewSound = 0x7f0a0275;

  public static int imageViewUserProfile = 0x7f0a0276;

  public static int linearLayout = 0x7f0a029f;

  public static int linearLayoutActionButtons = 0x7f0a02a2;

  public static int linearLayoutContent = 0x7f0a02a3;

  public static int linearLayoutDelete = 0x7f0a02a4;

  public static int linearLayoutErrorContent = 0x7f0a02a5;

  public static int linearLayoutFooter = 0x7f0a02a6;

  public static int linearLayoutHeader = 0x7f0a02a7;

  public static int linearLayoutIcons = 0x7f0a02a8;

  public static int linearLayoutProducts = 0x7f0a02a9;

  public static int linearLayoutRename = 0x7f0a02aa;

  /**
   * login_nav_graph_xml (0x7f0a02b8) has no field of the same name in R$navigation, whose field
   * login_nav_graph holds 0x7f110001.
   */
  public static int login_nav_graph_xml = 0x7f0a02b8;

  public static int lottieGoogleSignIn = 0x7f0a02b9;

  public static int lottiePhoneNumber = 0x7f0a02ba;

  public static int lottieSkipLoading = 0x7f0a02bb;

  public static int navHostFragmentHome = 0x7f0a0305;

  public static int navHostFragmentLogin = 0x7f0a0306;

  public static int navHostFragmentOnBoarding = 0x7f0a0307;

  public static int onboardOrganicIntroFragment = 0x7f0a032c;

  public static int popuplayout = 0x7f0a0354;

  public static int ratingBar = 0x7f0a0366;

  /**
   * The eight recyclerView* fields run consecutively from 0x7f0a0369 to 0x7f0a0370, with the bare
   * name recyclerView first because it is a prefix of the rest.
   */
  public static int recyclerView = 0x7f0a0369;

  public static int recyclerViewCategories = 0x7f0a036a;

  public static int recyclerViewChatMessages = 0x7f0a036b;

  public static int recyclerViewChats = 0x7f0a036c;

  public static int recyclerViewExampleTasks = 0x7f0a036d;

  public static int recyclerViewFavorites = 0x7f0a036e;

  public static int recyclerViewSettingItems = 0x7f0a036f;

  public static int recyclerViewTemplateTasks = 0x7f0a0370;

  public static int relativeLayoutHeader = 0x7f0a0373;

  public static int relativeLayoutLoading = 0x7f0a0374;

  public static int relativeLayoutMessageArea = 0x7f0a0375;

  public static int relativeLayoutTopBar = 0x7f0a0376;

  /**
   * relative_layout_space_area follows relativeLayoutTopBar because, at the ninth character, L
   * (0x4C) sorts before the underscore (0x5F).
   */
  public static int relative_layout_space_area = 0x7f0a0377;

  /**
   * rename here (0x7f0a0378) and R$string.rename (0x7f140200) are separate identifiers under one
   * name.
   */
  public static int rename = 0x7f0a0378;

  public static int scrollView = 0x7f0a039a;

  public static int settings = 0x7f0a03b0;

  public static int settingsFragment = 0x7f0a03b1;

  public static int slider = 0x7f0a03c0;

  public static int swipeRefreshLayout = 0x7f0a03f1;

  public static int switchFreeTrial = 0x7f0a03f2;

  public static int templatesFragment = 0x7f0a0404;

  public static int textView = 0x7f0a040c;

  public static int textViewActionCopy = 0x7f0a040d;

  public static int textViewActionListen = 0x7f0a040e;

  public static int textViewActionShare = 0x7f0a040f;

  public static int textViewAssistantMessage = 0x7f0a0410;

  public static int textViewCancel = 0x7f0a0411;

  public static int textViewDelete = 0x7f0a0412;

  public static int textViewDescription = 0x7f0a0413;

  public static int textViewEditAccount = 0x7f0a0414;

  public static int textViewEditTelephone = 0x7f0a0415;

  public static int textViewFooter = 0x7f0a0417;

  public static int textViewInfo = 0x7f0a0418;

  public static int textViewInvalidCode = 0x7f0a0419;

  public static int textViewKeepAsking = 0x7f0a041a;

  public static int textViewLastMessage = 0x7f0a041b;

  public static int textViewRename = 0x7f0a041c;

  public static int textViewResendCode = 0x7f0a041d;

  public static int textViewResendQuestion = 0x7f0a041e;

  public static int textViewStartChat = 0x7f0a041f;

  public static int textViewStartChatFromHistory = 0x7f0a0420;

  public static int textViewTitle = 0x7f0a0421;

  public static int textViewUserMessage = 0x7f0a0422;

  public static int textViewUserName = 0x7f0a0423;

  public static int textViewVerificationCode = 0x7f0a0424;

  public static int textViewWelcomeSubtitle = 0x7f0a0425;

  public static int textViewWelcomeTitle = 0x7f0a0426;

  /**
   * textviewEditEmail comes after every textView* name because lowercase v (0x76) sorts after
   * uppercase V (0x56), and its value jumps from 0x7f0a0426 to 0x7f0a0437.
   */
  public static int textviewEditEmail = 0x7f0a0437;

  public static int toolbar = 0x7f0a043e;

  public static int verificationView = 0x7f0a047d;

  public static int viewPager = 0x7f0a0482;

  public static int webView = 0x7f0a048d;

  public static int webViewFragment = 0x7f0a048f;

  public static int welcomeFragment = 0x7f0a0490;

  public static int wheelView = 0x7f0a0492;

  /**
   * The private constructor of this final class rules out instances and subclasses; the fields are
   * accessed only as R$id.name.
   */
  private R$id() {}
}

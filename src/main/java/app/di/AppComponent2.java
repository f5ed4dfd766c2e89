/*
 * Wires a presenter into each activity handled here: every public inject method forwards to a
 * private helper that builds a new presenter and passes it, with the activity, to
 * PresenterInjector.injectPresenter. The Builder must receive both an ActivityModule and an
 * AppComponent before build succeeds, and the constructor then keeps only the AppComponent in the
 * dependencies field. Each helper fetches the payment, storage and/or account API objects from
 * that AppComponent at the moment of injection and null-checks each one before the presenter
 * constructor runs. Nothing is cached between calls, so every injection creates a separate
 * presenter, even for activities that share a presenter type.
 */
package app.di;

import app.di.module.ActivityModule;
import app.di.module.ActivityProvidesFactory;
import app.mvp.PresenterInjector;
import app.presenter.AddressPresenter;
import app.presenter.CardSignPresenter;
import app.presenter.CollectPresenter;
import app.presenter.CountdownPresenter;
import app.presenter.MessagePresenter;
import app.presenter.SearchPresenter;
import app.presenter.TokenInvalidPresenter;
import app.presenter3.ImageUploadPresenter;
import app.presenter4.CartPresenter;
import app.presenter4.ClothPresenter;
import app.presenter4.ProductDetailPresenter;
import app.presenter2.AssetsLogPresenter;
import app.presenter2.FeedbackPresenter;
import app.presenter2.LogoutPresenter;
import app.presenter2.StorePresenter;
import app.presenter2.UserInfoPresenter;
import app.presenter2.VipPresenter;
import app.presenter2.WebPresenter;
import auth.LoginPresenter;
import auth.RegisterPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.presenter5.AfterSalesDetailPresenter;
import app.presenter5.OrderPresenter2;
import app.presenter5.OrderPresenter;

import app.presenter.business.ApplyInfoPresenter;
import app.presenter.business.CompanyInfoPresenter;
import app.presenter.business.StaffPresenter;
import app.presenter.business.TransferPresenter;

import ui.presenter.MerchantApplyPresenter;
import ui.presenter.ApplyStatusPresenter;

import com.belriza.intl.ui.company.AddStaffActivity;
import com.belriza.intl.ui.company.AuditActivity;
import com.belriza.intl.ui.company.AuditRecordActivity;
import com.belriza.intl.ui.company.OrdinaryVipApplyActivity;
import com.belriza.intl.ui.company.PromotionCompanyActivity;
import com.belriza.intl.ui.company.StaffActivity;
import com.belriza.intl.ui.company.TransferActivity;
import com.belriza.intl.ui.company.VerificationActivity;
import com.belriza.intl.ui.login.ForgotActivity;
import com.belriza.intl.ui.login.GetCodeActivity;
import com.belriza.intl.ui.login.LoginActivity;
import com.belriza.intl.ui.login.RegisterActivity;
import com.belriza.intl.ui.main.AddressActivity;
import com.belriza.intl.ui.main.DailySignActivity;
import com.belriza.intl.ui.main.LaunchActivity;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.main.MessageActivity;
import com.belriza.intl.ui.main.NewShotActivity;
import com.belriza.intl.ui.main.PdfActivity;
import com.belriza.intl.ui.main.SearchActivity;
import com.belriza.intl.ui.main.SeriesActivity;
import com.belriza.intl.ui.main.WebActivity;
import com.belriza.intl.ui.mine.AddAddressActivity;
import com.belriza.intl.ui.mine.AssetsLogsActivity;
import com.belriza.intl.ui.mine.FeedbackActivity;
import com.belriza.intl.ui.mine.MyAddressActivity;
import com.belriza.intl.ui.mine.MyCollectActivity;
import com.belriza.intl.ui.mine.SettingActivity;
import com.belriza.intl.ui.mine.StoresActivity;
import com.belriza.intl.ui.mine.UserInfoActivity;
import com.belriza.intl.ui.mine.VipDetailsActivity;
import com.belriza.intl.ui.mine.VipRecordActivity;
import com.belriza.intl.ui.order.AfterSalesDetailActivity;
import com.belriza.intl.ui.order.AfterSalesListActivity;
import com.belriza.intl.ui.order.OrderActivity;
import com.belriza.intl.ui.order.OrderConfirmActivity;
import com.belriza.intl.ui.order.OrderDetailActivity;
import com.belriza.intl.ui.pay.PayActivity;
import com.belriza.intl.ui.pay.PayVipActivity;
import com.belriza.intl.ui.pay.ProofActivity;
import com.belriza.intl.ui.product.ClothDetailActivity;
import com.belriza.intl.ui.product.ClothOrderActivity;
import com.belriza.intl.ui.product.FabricDetailActivity;
import com.belriza.intl.ui.product.SkuActivity;
import com.belriza.intl.ui.vip.SeniorVipApplyActivity;
import com.belriza.intl.ui.vip.VipApplyStatusActivity;

/**
 * The only state is the dependencies field, written once during construction and afterwards only
 * read, so one instance can inject any number of activities. Two activities of the same type, or
 * of different types mapped to the same presenter class, still receive distinct presenter objects.
 */
public final class AppComponent2 implements ActivityComponent {
  /**
   * Source of every API object handed to presenters. Builder.build refuses to construct without it
   * and the setter rejects null, so the helpers dereference it without a check of their own.
   */
  private AppComponent dependencies;

  /**
   * Private, so the only way to get an instance is Builder.build, which has already confirmed that
   * both the module and the AppComponent are set.
   */
  private AppComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for construction. Call appModule and dependencies in either order, then build;
   * skipping either one makes build throw.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Called once from the constructor; this is where the component state is set up.
   */
  private void initialize(Builder builder) {
    // The module's provider is created but not kept.
    DoubleCheck.provider(ActivityProvidesFactory.create(builder.appModule));
    // Only the AppComponent reference is kept. The helpers call its getters again on each
    // injection, so what a presenter receives is whatever the getter returns at that moment, not a
    // value captured here.
    this.dependencies = builder.dependencies;
  }

  /**
   * Each public inject method forwards to the private helper of the matching name and discards its
   * return value, which is just the argument passed back.
   */
  @Override
  public void injectProofActivity(ProofActivity proofActivity) {
    injectProof(proofActivity);
  }

  @Override
  public void injectLaunchActivity(LaunchActivity launchActivity) {
    injectLaunch(launchActivity);
  }

  /**
   * OrderActivity and OrderDetailActivity both end up with app.presenter5.OrderPresenter, each
   * with its own instance.
   */
  @Override
  public void injectOrderActivity(OrderActivity orderActivity) {
    injectOrder(orderActivity);
  }

  @Override
  public void injectForgotActivity(ForgotActivity forgotActivity) {
    injectForgot(forgotActivity);
  }

  @Override
  public void injectOrderConfirmActivity(OrderConfirmActivity orderConfirmActivity) {
    injectOrderConfirm(orderConfirmActivity);
  }

  @Override
  public void injectSearchActivity(SearchActivity searchActivity) {
    injectSearch(searchActivity);
  }

  @Override
  public void injectSettingActivity(SettingActivity settingActivity) {
    injectSetting(settingActivity);
  }

  @Override
  public void injectMessageActivity(MessageActivity messageActivity) {
    injectMessage(messageActivity);
  }

  @Override
  public void injectAddStaffActivity(AddStaffActivity addStaffActivity) {
    injectAddStaff(addStaffActivity);
  }

  @Override
  public void injectStoresActivity(StoresActivity storesActivity) {
    injectStores(storesActivity);
  }

  @Override
  public void injectFabricDetailActivity(FabricDetailActivity fabricDetailActivity) {
    injectFabricDetail(fabricDetailActivity);
  }

  @Override
  public void injectStaffActivity(StaffActivity staffActivity) {
    injectStaff(staffActivity);
  }

  /**
   * LoginActivity, ForgotActivity and RegisterActivity all receive LoginPresenter built from the
   * payment and account APIs.
   */
  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    injectLogin(loginActivity);
  }

  @Override
  public void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity) {
    injectOrderDetail(orderDetailActivity);
  }

  @Override
  public void injectAuditActivity(AuditActivity auditActivity) {
    injectAudit(auditActivity);
  }

  /**
   * GetCodeActivity receives RegisterPresenter, not LoginPresenter.
   */
  @Override
  public void injectGetCodeActivity(GetCodeActivity getCodeActivity) {
    injectGetCode(getCodeActivity);
  }

  /**
   * PayVipActivity and PayActivity both use app.presenter3.OrderPresenter, which is a different
   * class from the OrderPresenter imported from app.presenter5.
   */
  @Override
  public void injectPayVipActivity(PayVipActivity payVipActivity) {
    injectPayVip(payVipActivity);
  }

  @Override
  public void injectRegisterActivity(RegisterActivity registerActivity) {
    injectRegister(registerActivity);
  }

  @Override
  public void injectSeniorVipApplyActivity(SeniorVipApplyActivity seniorVipApplyActivity) {
    injectSeniorVipApply(seniorVipApplyActivity);
  }

  /**
   * AddressActivity gets app.presenter.AddressPresenter. MyAddressActivity and AddAddressActivity
   * get the app.presenter2 class of the same name, which takes one more argument.
   */
  @Override
  public void injectAddressActivity(AddressActivity addressActivity) {
    injectAddress(addressActivity);
  }

  @Override
  public void injectNewShotActivity(NewShotActivity newShotActivity) {
    injectNewShot(newShotActivity);
  }

  @Override
  public void injectAssetsLogsActivity(AssetsLogsActivity assetsLogsActivity) {
    injectAssetsLogs(assetsLogsActivity);
  }

  @Override
  public void injectClothDetailActivity(ClothDetailActivity clothDetailActivity) {
    injectClothDetail(clothDetailActivity);
  }

  @Override
  public void injectVipApplyStatusActivity(VipApplyStatusActivity vipApplyStatusActivity) {
    injectVipApplyStatus(vipApplyStatusActivity);
  }

  /**
   * MyCollectActivity and NewShotActivity use two different classes that are both named
   * CollectPresenter.
   */
  @Override
  public void injectMyCollectActivity(MyCollectActivity myCollectActivity) {
    injectMyCollect(myCollectActivity);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMain(mainActivity);
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    injectFeedback(feedbackActivity);
  }

  @Override
  public void injectAuditRecordActivity(AuditRecordActivity auditRecordActivity) {
    injectAuditRecord(auditRecordActivity);
  }

  @Override
  public void injectUserInfoActivity(UserInfoActivity userInfoActivity) {
    injectUserInfo(userInfoActivity);
  }

  @Override
  public void injectVerificationActivity(VerificationActivity verificationActivity) {
    injectVerification(verificationActivity);
  }

  @Override
  public void injectClothOrderActivity(ClothOrderActivity clothOrderActivity) {
    injectClothOrder(clothOrderActivity);
  }

  @Override
  public void injectSeriesActivity(SeriesActivity seriesActivity) {
    injectSeries(seriesActivity);
  }

  @Override
  public void injectWebActivity(WebActivity webActivity) {
    injectWeb(webActivity);
  }

  @Override
  public void injectAfterSalesListActivity(AfterSalesListActivity afterSalesListActivity) {
    injectAfterSalesList(afterSalesListActivity);
  }

  @Override
  public void injectVipDetailsActivity(VipDetailsActivity vipDetailsActivity) {
    injectVipDetails(vipDetailsActivity);
  }

  @Override
  public void injectOrdinaryVipApplyActivity(OrdinaryVipApplyActivity ordinaryVipApplyActivity) {
    injectOrdinaryVipApply(ordinaryVipApplyActivity);
  }

  @Override
  public void injectPromotionCompanyActivity(
      PromotionCompanyActivity promotionCompanyActivity) {
    injectPromotionCompany(promotionCompanyActivity);
  }

  @Override
  public void injectPdfActivity(PdfActivity pdfActivity) {
    injectPdf(pdfActivity);
  }

  @Override
  public void injectTransferActivity(TransferActivity transferActivity) {
    injectTransfer(transferActivity);
  }

  @Override
  public void injectPayActivity(PayActivity payActivity) {
    injectPay(payActivity);
  }

  @Override
  public void injectSkuActivity(SkuActivity skuActivity) {
    injectSku(skuActivity);
  }

  @Override
  public void injectVipRecordActivity(VipRecordActivity vipRecordActivity) {
    injectVipRecord(vipRecordActivity);
  }

  @Override
  public void injectMyAddressActivity(MyAddressActivity myAddressActivity) {
    injectMyAddress(myAddressActivity);
  }

  @Override
  public void injectAfterSalesDetailActivity(AfterSalesDetailActivity afterSalesDetailActivity) {
    injectAfterSalesDetail(afterSalesDetailActivity);
  }

  @Override
  public void injectDailySignActivity(DailySignActivity dailySignActivity) {
    injectDailySign(dailySignActivity);
  }

  @Override
  public void injectAddAddressActivity(AddAddressActivity addAddressActivity) {
    injectAddAddress(addAddressActivity);
  }

  /**
   * Builds ImageUploadPresenter from the payment, storage and account APIs, in that order. Java
   * evaluates arguments left to right. If getPaymentApi returns null, checkNotNull throws a
   * NullPointerException carrying the message before getStorageApi or getAccountApi runs, no
   * presenter is built, and injectPresenter is not reached for this activity.
   */
  private ProofActivity injectProof(ProofActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new ImageUploadPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * CountdownPresenter takes only the payment and account APIs. getStorageApi is not called, so
   * its result has no effect on injecting the launch screen.
   */
  private LaunchActivity injectLaunch(LaunchActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new CountdownPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Builds the app.presenter5 OrderPresenter from the payment, storage and account APIs. The
   * same-named app.presenter3 class used by the pay screens is written fully qualified to avoid
   * the name clash.
   */
  private OrderActivity injectOrder(OrderActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new OrderPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Uses the same two-argument LoginPresenter as the login and register screens, built fresh here.
   * A null from either getter aborts with a NullPointerException before the presenter exists.
   */
  private ForgotActivity injectForgot(ForgotActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new LoginPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * OrderPresenter2 is a separate class from both OrderPresenter types. It takes the same three
   * APIs in the same payment, storage, account order.
   */
  private OrderConfirmActivity injectOrderConfirm(OrderConfirmActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new OrderPresenter2(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SearchPresenter is shared by type with SeriesActivity. Because a new instance is built per
   * call, any state a search screen puts in its presenter is not seen by a series screen.
   */
  private SearchActivity injectSearch(SearchActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new SearchPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The settings screen gets LogoutPresenter with all three APIs. A null from any getter stops the
   * injection at that argument.
   */
  private SettingActivity injectSetting(SettingActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new LogoutPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Builds MessagePresenter with payment, storage and account APIs; the three getters are called
   * once each per injection.
   */
  private MessageActivity injectMessage(MessageActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new MessagePresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The add-staff screen and the staff list both get StaffPresenter. Each call builds a new one,
   * so the two screens never share a presenter object through this component.
   */
  private AddStaffActivity injectAddStaff(AddStaffActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new StaffPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * StorePresenter receives all three APIs. The getters are re-queried here rather than reused
   * from an earlier injection.
   */
  private StoresActivity injectStores(StoresActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new StorePresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The fabric detail screen gets ProductDetailPresenter, which takes only the payment and account
   * APIs. No storage lookup happens here.
   */
  private FabricDetailActivity injectFabricDetail(FabricDetailActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new ProductDetailPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same presenter type as injectAddStaff, with a separately constructed instance.
   */
  private StaffActivity injectStaff(StaffActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new StaffPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Two getter calls per injection: payment first, then account. If payment is null, the account
   * getter is not invoked.
   */
  private LoginActivity injectLogin(LoginActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new LoginPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Mirrors injectOrder: app.presenter5 OrderPresenter with three APIs, but as its own instance
   * for the detail screen.
   */
  private OrderDetailActivity injectOrderDetail(OrderDetailActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new OrderPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The audit screen and the audit record screen both receive ApplyInfoPresenter built from all
   * three APIs.
   */
  private AuditActivity injectAudit(AuditActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new ApplyInfoPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Builds RegisterPresenter from the payment and account APIs for the code-request screen.
   */
  private GetCodeActivity injectGetCode(GetCodeActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new RegisterPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The after-sales list reuses the presenter type of the after-sales detail screen,
   * AfterSalesDetailPresenter, with three APIs.
   */
  private AfterSalesListActivity injectAfterSalesList(AfterSalesListActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new AfterSalesDetailPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Fully qualified app.presenter3.OrderPresenter, taking payment, storage and account, shared by
   * type with PayActivity.
   */
  private PayVipActivity injectPayVip(PayVipActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new app.presenter3.OrderPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * RegisterActivity gets LoginPresenter, the same type as LoginActivity and ForgotActivity.
   */
  private RegisterActivity injectRegister(RegisterActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new LoginPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * ApplyStatusPresenter takes the account API alone. Only getAccountApi is called, so a null
   * payment or storage getter does not affect this screen.
   */
  private VipApplyStatusActivity injectVipApplyStatus(VipApplyStatusActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new ApplyStatusPresenter(
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Builds the imported app.presenter AddressPresenter with two getter calls (payment, account).
   * By contrast, injectMyAddress and injectAddAddress make three calls for the app.presenter2
   * class.
   */
  private AddressActivity injectAddress(AddressActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new AddressPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * One getter call, getAccountApi, is made per injection; its null check is the only point where
   * this helper can throw before the presenter is built.
   */
  private SeniorVipApplyActivity injectSeniorVipApply(SeniorVipApplyActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new MerchantApplyPresenter(
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * WebPresenter takes the payment and account APIs. PdfActivity receives the same presenter type.
   */
  private WebActivity injectWeb(WebActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new WebPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Series screens reuse SearchPresenter with the same three APIs as the search screen.
   */
  private SeriesActivity injectSeries(SeriesActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new SearchPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * ClothPresenter takes payment and account only. The cloth order screen receives the same type
   * as its own instance.
   */
  private ClothDetailActivity injectClothDetail(ClothDetailActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new ClothPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same fully qualified app.presenter3 OrderPresenter as the VIP payment screen, built with three
   * APIs.
   */
  private PayActivity injectPay(PayActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new app.presenter3.OrderPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The SKU screen gets CartPresenter, built from two APIs: payment then account.
   */
  private SkuActivity injectSku(SkuActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new CartPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * VipPresenter with three APIs, shared by type with the VIP record screen.
   */
  private VipDetailsActivity injectVipDetails(VipDetailsActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new VipPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same construction as injectVipDetails, but a distinct instance.
   */
  private VipRecordActivity injectVipRecord(VipRecordActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new VipPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The app.presenter2 AddressPresenter is written fully qualified because the simple name
   * AddressPresenter is bound by import to the app.presenter class.
   */
  private MyAddressActivity injectMyAddress(MyAddressActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new app.presenter2.AddressPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AfterSalesDetailPresenter with payment, storage and account, the same type
   * injectAfterSalesList uses.
   */
  private AfterSalesDetailActivity injectAfterSalesDetail(AfterSalesDetailActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new AfterSalesDetailPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The daily sign screen receives CardSignPresenter with all three APIs.
   */
  private DailySignActivity injectDailySign(DailySignActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new CardSignPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same presenter class and arguments as injectMyAddress, so adding and listing addresses go
   * through one presenter type but never one shared instance.
   */
  private AddAddressActivity injectAddAddress(AddAddressActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new app.presenter2.AddressPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * UserInfoPresenter takes payment, storage and account, checked in that order.
   */
  private UserInfoActivity injectUserInfo(UserInfoActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new UserInfoPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * FeedbackPresenter takes the three APIs; a null storage getter aborts after the payment getter
   * has already run.
   */
  private FeedbackActivity injectFeedback(FeedbackActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new FeedbackPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The main screen gets TokenInvalidPresenter, built from payment and account only.
   */
  private MainActivity injectMain(MainActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new TokenInvalidPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same presenter type as injectAudit, with its own instance for the record list.
   */
  private AuditRecordActivity injectAuditRecord(AuditRecordActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new ApplyInfoPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AssetsLogPresenter takes all three APIs.
   */
  private AssetsLogsActivity injectAssetsLogs(AssetsLogsActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new AssetsLogPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * app.presenter2.CollectPresenter is named fully because the imported CollectPresenter refers to
   * the app.presenter class used by injectNewShot.
   */
  private MyCollectActivity injectMyCollect(MyCollectActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new app.presenter2.CollectPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The promotion company screen receives CompanyInfoPresenter with payment, storage and account
   * APIs.
   */
  private PromotionCompanyActivity injectPromotionCompany(PromotionCompanyActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new CompanyInfoPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Uses the imported app.presenter CollectPresenter, a different class from the one
   * MyCollectActivity receives.
   */
  private NewShotActivity injectNewShot(NewShotActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new CollectPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Verification, SeniorVipApply and OrdinaryVipApply all receive MerchantApplyPresenter built from the
   * account API alone.
   */
  private VerificationActivity injectVerification(VerificationActivity instance) {
    // A null account API throws before MerchantApplyPresenter is constructed, so injectPresenter
    // is not called for this activity.
    PresenterInjector.injectPresenter(
        instance,
        new MerchantApplyPresenter(
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * TransferPresenter with three APIs, payment first.
   */
  private TransferActivity injectTransfer(TransferActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new TransferPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Identical wiring to injectVerification and injectSeniorVipApply; each call yields a new
   * MerchantApplyPresenter.
   */
  private OrdinaryVipApplyActivity injectOrdinaryVipApply(OrdinaryVipApplyActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new MerchantApplyPresenter(
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same presenter type as the cloth detail screen, with two API arguments.
   */
  private ClothOrderActivity injectClothOrder(ClothOrderActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new ClothPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Shares WebPresenter with WebActivity, built from payment and account.
   */
  private PdfActivity injectPdf(PdfActivity instance) {
    PresenterInjector.injectPresenter(
        instance,
        new WebPresenter(
            Preconditions.checkNotNull(
                dependencies.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getAccountApi(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Collects the two inputs needed before a component can exist. A partially filled builder cannot
   * produce a component, because build checks both fields.
   */
  public static final class Builder {
    /**
     * Read only during initialize, where it is passed to ActivityProvidesFactory.create.
     */
    private ActivityModule appModule;

    /**
     * Copied into the component's field; all later API lookups go through this object.
     */
    private AppComponent dependencies;

    /**
     * Private, so builders are obtained only via newBuilder.
     */
    private Builder() {}

    /**
     * Rejects null at once with a NullPointerException rather than deferring to build. Calling it
     * twice keeps the last module.
     */
    public Builder appModule(ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same rules as appModule: a null argument throws immediately, and a repeated call replaces
     * the earlier value.
     */
    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Checks the module before the AppComponent. If neither was set, the exception names
     * ActivityModule only, because the first check throws before the second runs.
     */
    public ActivityComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Both fields are non-null here, which is what lets initialize and the inject helpers skip
      // their own checks on them.
      return new AppComponent2(this);
    }
  }
}

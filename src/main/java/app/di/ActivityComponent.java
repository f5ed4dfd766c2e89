/*
 * Declares the Dagger component that injects dependencies into each screen's activity, scoped per
 * activity and built on top of AppComponent. Dagger generates the implementation, and its builder
 * must be given an AppComponent instance. Bindings from that parent are visible here only through
 * AppComponent's provision methods (ApiFacade, DbHelper, PrefHelper), alongside whatever
 * ActivityModule provides. Each void method taking one activity is a members-injection method:
 * calling it fills that activity's @Inject fields and methods, so it must run before the activity
 * reads them.
 */
package app.di;

import app.di.module.ActivityModule;

import com.belriza.intl.di.scope.ActivityScope;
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

import dagger.Component;

import org.jetbrains.annotations.NotNull;

/**
 * ActivityScope has to differ from the Singleton scope on AppComponent, because Dagger rejects a
 * scoped component that depends on a component with the same scope. Bindings marked ActivityScope
 * are created once per instance of this component.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger chooses what to inject from the parameter's declared type, not the runtime class. A
     * subclass passed here only gets the members declared in WebActivity and its supertypes.
     */
    void injectWebActivity(@NotNull WebActivity activity);

    /**
     * Activities that need the same dependencies still need separate methods, because Dagger
     * generates one injector per declared parameter type.
     */
    void injectMainActivity(@NotNull MainActivity activity);

    void injectOrderActivity(@NotNull OrderActivity activity);

    void injectPdfActivity(@NotNull PdfActivity activity);

    void injectOrderDetailActivity(@NotNull OrderDetailActivity activity);//订单详情

    void injectAfterSalesListActivity(@NotNull AfterSalesListActivity activity);

    void injectAfterSalesDetailActivity(@NotNull AfterSalesDetailActivity activity);

    void injectClothOrderActivity(@NotNull ClothOrderActivity activity);

    void injectOrderConfirmActivity(@NotNull OrderConfirmActivity activity);//订单确认

    void injectSkuActivity(@NotNull SkuActivity activity);

    void injectTransferActivity(@NotNull TransferActivity activity);

    void injectPayActivity(@NotNull PayActivity activity);

    void injectPayVipActivity(@NotNull PayVipActivity activity);//会员充值

    void injectProofActivity(@NotNull ProofActivity activity);//付款凭证

    /**
     * Dagger gives the method name no meaning; only the single parameter type decides what is
     * injected. Renaming a method changes nothing in the injection, but every caller must be
     * updated to the new name.
     */
    void injectLoginActivity(@NotNull LoginActivity activity);

    void injectLaunchActivity(@NotNull LaunchActivity activity);

    void injectRegisterActivity(@NotNull RegisterActivity activity);

    void injectGetCodeActivity(@NotNull GetCodeActivity activity);

    void injectForgotActivity(@NotNull ForgotActivity activity);

    void injectVipRecordActivity(@NotNull VipRecordActivity activity);

    void injectVerificationActivity(@NotNull VerificationActivity activity);

    void injectAuditActivity(@NotNull AuditActivity activity);

    void injectAuditRecordActivity(@NotNull AuditRecordActivity activity);

    void injectUserInfoActivity(@NotNull UserInfoActivity activity);

    void injectAssetsLogsActivity(@NotNull AssetsLogsActivity activity);

    void injectAddressActivity(@NotNull AddressActivity activity);

    void injectAddAddressActivity(@NotNull AddAddressActivity activity);

    void injectMyAddressActivity(@NotNull MyAddressActivity activity);

    void injectDailySignActivity(@NotNull DailySignActivity activity);

    void injectMyCollectActivity(@NotNull MyCollectActivity activity);

    void injectFabricDetailActivity(@NotNull FabricDetailActivity activity);//商品详情

    void injectClothDetailActivity(@NotNull ClothDetailActivity activity);//成衣详情

    void injectSettingActivity(@NotNull SettingActivity activity);

    void injectMessageActivity(@NotNull MessageActivity activity);

    void injectFeedbackActivity(@NotNull FeedbackActivity activity);

    void injectSeriesActivity(@NotNull SeriesActivity activity);//系列列表

    void injectSearchActivity(@NotNull SearchActivity activity);

    void injectNewShotActivity(@NotNull NewShotActivity activity);

    void injectOrdinaryVipApplyActivity(@NotNull OrdinaryVipApplyActivity activity);//普通会员申请

    void injectVipDetailsActivity(@NotNull VipDetailsActivity activity);//会员详情

    void injectVipApplyStatusActivity(@NotNull VipApplyStatusActivity activity);//会员申请结果

    void injectSeniorVipApplyActivity(@NotNull SeniorVipApplyActivity activity);//资深会员申请

    void injectStoresActivity(@NotNull StoresActivity activity);//店铺列表

    void injectStaffActivity(@NotNull StaffActivity activity);//店铺员工

    void injectPromotionCompanyActivity(@NotNull PromotionCompanyActivity activity);

    void injectAddStaffActivity(@NotNull AddStaffActivity activity);//新增员工
}

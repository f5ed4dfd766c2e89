/*
 * Stand-in for the app's API host https://api.textile.example/mobileapi/ (the *Apis interfaces in
 * com.belriza.intl.model.http.api), which can't be had. An HTTPS server on 127.0.0.1:443 answers
 * the paths the app calls, in the envelope of HttpResponse / HttpResponseList
 * ({code, message, success, data}), from the data in Shop. The app's base URLs stay: the test JVM
 * is pointed here by settings (pom.xml, surefire argLine: -Djdk.net.hosts.file=target/hosts maps
 * the host to 127.0.0.1; target/tls/api.p12, made by keytool at build time, is this server's key
 * store and the JVM's trust store).
 */
package mobileapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    private static final String ROOT = "/mobileapi/";
    static final String RELEASE = "mobileapi.release";
    private static final String OUT_OF_SERVICE = "mobileapi.outOfService";

    private Shop shop = new Shop();
    private final Gson gson = new Gson();

    /**
     * Starts the stand-in once per JVM (each Robolectric sandbox loads this class anew, so the mark
     * is a system property). In a Robolectric test call it from the test, not from @BeforeClass:
     * the TLS context must be made after Robolectric installs Conscrypt.
     */
    public static synchronized void start() throws Exception {
        System.clearProperty(RELEASE);
        System.clearProperty(OUT_OF_SERVICE);
        if (System.getProperty("mobileapi.started") == null) {
            ApiServer api = new ApiServer();
            HttpsServer server = bind();
            server.setHttpsConfigurator(new HttpsConfigurator(tls()));
            server.createContext(ROOT, api::handle);
            server.start();
            System.setProperty("mobileapi.started", "127.0.0.1:443");
        } else {
            // each test starts on a new store: the running server takes it at its next request
            System.setProperty("mobileapi.fresh", "true");
        }
    }

    /** What the stand-in kept for a test to read (codes sent by mail or SMS, events), by key. */
    public static String kept(String key) {
        return System.getProperty("mobileapi.kept." + key);
    }

    /** A test's setting, read per request until the next start(): publishes a newer release (J38). */
    public static void publish(int versionCode, String versionName, String remark, boolean force) {
        Shop.Release release = new Shop.Release(0, versionCode, versionName, remark);
        release.isForce = force ? 1 : 0;
        System.setProperty(RELEASE, new Gson().toJson(release));
    }

    /** A test's setting until the next start(): every call fails with HTTP 500 (the server is down). */
    public static void outOfService() {
        System.setProperty(OUT_OF_SERVICE, "true");
    }

    /** Port 443 is the URL's; another test JVM on this machine may hold it for a while. */
    private static HttpsServer bind() throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                return HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (BindException e) {
                if (tries == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    private static SSLContext tls() throws Exception {
        // the JVM's trust store holds this server's key and certificate (see the note at the top)
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private synchronized void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        int status = 200;
        Object reply;
        try {
            if (System.clearProperty("mobileapi.fresh") != null) {
                shop = new Shop();
            }
            reply = answer(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestBody(), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestHeaders().getFirst("token"));
            if (reply == null) {
                status = 404;
                reply = envelope("404", "No such path: " + path, false, null);
            }
        } catch (Shop.Refusal e) {
            reply = envelope(e.code, e.getMessage(), false, null);
        } catch (Exception e) {
            status = 500;
            reply = envelope("500", String.valueOf(e), false, null);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        System.out.println("[mobileapi] " + ex.getRequestMethod() + " " + path + " -> " + status + " "
                + new String(bytes, 0, Math.min(bytes.length, 160), StandardCharsets.UTF_8));
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            System.out.println("[mobileapi] " + path + ": " + e);
        }
    }

    /** The answer to one call, or null for a path this stand-in doesn't serve. */
    private Object answer(String method, String path, Map<String, String> q, InputStream in, String type,
            String token) throws IOException {
        if (System.getProperty(OUT_OF_SERVICE) != null) {
            throw new IllegalStateException("out of service");
        }
        // a path that ends in an id ("order/info/1001") is served as ".../{id}", the id in q
        if (path.matches(".+/\\d+")) {
            q.put("id", path.substring(path.lastIndexOf('/') + 1));
            path = path.substring(0, path.lastIndexOf('/')) + "/{id}";
        }
        if ("POST".equals(method) && type != null && type.startsWith("multipart/")) {
            Upload file = Upload.read(in, type);
            switch (path) {
                case "upload/upImg": return ok(shop.keep(file));
                default: return null;
            }
        }
        if ("POST".equals(method)) {
            // a JSON object, or an array (a list of ids)
            Object json = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Object.class);
            @SuppressWarnings("unchecked")
            Map<String, Object> body = json instanceof Map ? (Map<String, Object>) json : new LinkedHashMap<>();
            switch (path) {
                case "appUser/login": return ok(shop.login(body));
                case "appUser/sendVerCodeLoginMsgCode": shop.sendLoginCode(body); return ok(null);
                case "appUser/verCodeLogin": return ok(shop.loginWithCode(body));
                // J19-J22, J24 VIP, membership applications, companies, staff, audit
                case "companyMemberRechargeOrder/recharge": return ok(shop.recharge(shop.account(token), body));
                case "companyApply/submitApply": shop.submitApply(shop.account(token), body); return ok(null);
                case "companyApply/salerAuditApply": shop.auditApply(shop.account(token), body); return ok(null);
                case "companyMember/addMember": shop.addMember(shop.account(token), body); return ok(null);
                case "companyMember/editMember": shop.editMember(shop.account(token), body); return ok(null);
                case "companyMember/removeMember": shop.removeMember(shop.account(token), body); return ok(null);
                case "companyMember/editCompanyAdmin": shop.makeAdmin(shop.account(token), body); return ok(null);
                // J02-J03 register, reset the password
                case "appUser/sendRegisterMail": shop.sendRegisterMail(body); return ok(null);
                case "appUser/register": return ok(shop.register(body));
                case "appUser/sendForgotPasswordMail": shop.sendForgotPasswordMail(body); return ok(null);
                case "appUser/resetPassword": return ok(shop.resetPassword(body));
                // J27-J35 addresses, user info, settings, feedback, messages; J05, J35 sign logs
                case "userAddress/add": return ok(shop.addAddress(shop.account(token), body));
                case "userAddress/update": return ok(shop.updateAddress(shop.account(token), body));
                case "userAddress/delete": shop.deleteAddresses(shop.account(token), (List<?>) json); return ok(null);
                case "appUser/updateUserInfo": shop.updateUserInfo(shop.account(token), body); return ok(null);
                case "appUser/logout": shop.logout(shop.account(token)); return ok(null);
                case "feedback/submit": shop.feedback(shop.account(token), body); return ok(null);
                case "mobileUserMsg/signReadAll": shop.readAll(shop.account(token)); return ok(null);
                case "signCardQrLog/saveLog": shop.signLog(shop.account(token), body); return ok(null);
                // J39 event upload
                case "api/v1/buried/saveBuriedInfo": shop.saveEvent(body); return ok(null);
                // J10-J14 SKU to cart, comments, pre-order, collections
                case "shopCar/addCart": shop.addCart(shop.account(token), body); return ok(null);
                case "goodsComment/save": shop.saveComment(shop.account(token), body); return ok(null);
                case "clothPreOrder/save": shop.preOrder(shop.account(token), body); return ok(null);
                case "mobileUserCollection/collect": shop.collect(shop.account(token), body); return ok(null);
                case "mobileUserCollection/cancelCollection": shop.cancelCollection(shop.account(token), body); return ok(null);
                // J15-J18 cart, order confirmation, payment, proof; J23, J25, J26 orders, after-sales, transfer
                case "shopCar/operateCart": shop.operateCart(shop.account(token), body); return ok(null);
                case "shopCar/allCheck": shop.checkAll(shop.account(token), body); return ok(null);
                case "shopCar/delCart": shop.deleteFromCart(shop.account(token), json); return ok(null);
                case "shopCar/settle": return ok(shop.settle(shop.account(token), body));
                case "shopCar/repaySettle": return ok(shop.repaySettle(shop.account(token), body));
                case "pay/createOrder": return ok(shop.createOrder(shop.account(token), body));
                case "pay/repay": return ok(shop.repay(shop.account(token), body));
                case "order/close/{id}": shop.closeOrder(shop.account(token), q.get("id")); return ok(null);
                case "order/confirmReceipt/{id}": shop.confirmReceipt(shop.account(token), q.get("id")); return ok(null);
                case "order/afterSales": shop.afterSales(shop.account(token), body); return ok(null);
                case "order/transferOrder": shop.transferOrder(shop.account(token), body); return ok(null);
                default: return null;
            }
        }
        switch (path) {
            case "v1/homePage/sliderCategory": return ok(shop.sliderCategories());
            case "v1/homePage/info": return ok(shop.homeInfo());
            case "v1/homePage/exclusiveRecommend": return ok(shop.exclusiveRecommend());
            case "banner/list":
                return ok(Shop.page(shop.banners(Integer.parseInt(q.get("position")), -1), q.get("pageNo"), q.get("pageSize")));
            case "goods/filterList": return ok(shop.filterGroups());
            case "goods/list": return ok(shop.goods(q));
            case "appVersionUpdate/checkVersion": return ok(shop.latest(q));
            case "shopCar/carts": return ok(shop.carts(shop.account(token)));
            case "user/info": return ok(shop.account(token));
            case "user/creditInfo": return ok(shop.credit(shop.account(token), q.get("companyId")));
            case "user/mySalerInfo": return ok(shop.account(token).saler);
            case "userAddress/list": return ok(shop.account(token).addresses);
            case "userAddress/queryDefault": return ok(shop.defaultAddress(shop.account(token)));
            case "mobileUserMsg/unreadStatus": return ok(shop.unread(shop.account(token)));
            // J19-J22, J24 VIP, membership applications, companies, staff, audit
            case "companyMemberRechargeOrder/companyMemberRechargeConfig": return ok(shop.vipPackages(shop.account(token)));
            case "companyMemberRechargeOrder/list": return ok(shop.recharges(shop.account(token), q));
            case "sys/code/selectByMark": return ok(shop.marks(q.get("mark")));
            case "company/info": return ok(shop.companyOf(shop.account(token)));
            case "companyApply/applyInCheck": return ok(shop.applyInCheck(shop.account(token)));
            case "companyApply/queryApplyRecord": return ok(shop.applications(shop.account(token), q));
            case "saler/companyList": return ok(shop.customerCompanies(shop.account(token), q));
            case "saler/companyMember": return ok(shop.members(shop.customerCompany(shop.account(token), q.get("companyId")), q));
            case "companyMember/queryMembers": return ok(shop.members(shop.companyOf(shop.account(token)), q));
            case "companyApply/info/{id}": return ok(shop.application(shop.account(token), q.get("id")));
            // J06 country
            case "countryTimeZone/getAllCountry": return ok(shop.allCountries());
            case "countryTimeZone/hotCountry": return ok(shop.hotCountries());
            // J31-J35 asset logs, stores, messages, daily sign-in
            case "user/assetsLogs": return ok(shop.assetsLogs(shop.account(token), q));
            case "companyShop/list": return ok(Shop.page(shop.stores, q.get("pageNo"), q.get("pageSize")));
            case "mobileUserMsg/list": return ok(shop.messages(shop.account(token), q));
            case "signCard/img": return ok(shop.signCard(shop.account(token)));
            // J10-J14 product detail, SKUs, comments, collections, new releases
            case "goods/info/{id}": return ok(shop.fabric(shop.account(token), q.get("id")));
            case "cloth/info/{id}": return ok(shop.cloth(shop.account(token), q.get("id")));
            case "common/style3dIframeToken": return ok(shop.style3dToken());
            case "goods/queryAllSku": return ok(shop.skus(q.get("goodsId")));
            case "goods/querySkuStock": return ok(shop.stock(shop.account(token), q.get("goodsId"), q.get("goodsSkuId")));
            case "goodsComment/list": return ok(shop.comments(q));
            case "mobileUserCollection/myCollects": return ok(shop.myCollects(shop.account(token), q));
            case "productDisclosure/queryAll": return ok(shop.disclosures(shop.account(token)));
            // J15-J18 cart, order confirmation, payment, proof; J23, J25, J26 orders, after-sales, transfer
            case "appVersionUpdate/androidConfig": return ok(shop.androidConfig());
            case "order/list": return ok(shop.orders(shop.account(token), q));
            case "order/info/{id}": return ok(shop.orderInfo(shop.account(token), q.get("id")));
            case "order/queryAllCustomers": return ok(shop.customers(shop.account(token), q));
            default: return null;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope("200", "success", true, data);
    }

    private static Map<String, Object> envelope(String code, String message, boolean success, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("success", success);
        m.put("data", data);
        return m;
    }
}

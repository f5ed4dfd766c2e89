/*
 * Stand-in for the data behind the app's API host https://api.textile.example/mobileapi/ (the
 * real server can't be had). It holds its own sample data (categories, fabrics, garments, banners,
 * one account with a cart and messages, the published app versions) and computes each answer from
 * what it holds and what the request sends. Field names follow the app's beans
 * (com.belriza.intl.model.bean); transient fields are the server's own and are not sent.
 */
package mobileapi;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Shop {

    /** A failed call: the app's ApiException gets this code and message. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The code the app's token guard (ClientConfig.clientId) turns into a new login. */
    static final String TOKEN_INVALID = "20002";

    static final class Category {
        long id;
        String name;

        Category(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** GoodsFilter */
    static final class Filter {
        String name;
        String parentName;
        String value;
        int sort;

        Filter(String parentName, String value, String name, int sort) {
            this.parentName = parentName;
            this.value = value;
            this.name = name;
            this.sort = sort;
        }
    }

    /** ProductBean (sourceType 0 fabric, 1 garment) */
    static final class Product {
        long id;
        String name;
        String productName;
        String img;
        String miniImg;
        String jdCode;
        BigDecimal price;
        BigDecimal originalPrice;
        int salesCount;
        long sourceId;
        int sourceType;
        String tags;
        List<String> bottomTagsArrays;
        transient long categoryId;
        transient List<String> filters;
        transient int clickCount;
        transient long addTime;
        transient boolean recommended;
        /** one of the home screen's style-inspiration fabrics (series 1) */
        transient boolean style;

        Product(long id, int sourceType, long categoryId, String name, String price, String originalPrice,
                int salesCount, int clickCount, long addTime, boolean recommended, String... filters) {
            this.id = id;
            this.sourceId = id;
            this.sourceType = sourceType;
            this.categoryId = categoryId;
            this.name = name;
            this.productName = name;
            this.jdCode = (sourceType == 0 ? "F" : "G") + (1000 + id);
            this.img = "https://api.textile.example/files/product-" + id + ".jpg";
            this.miniImg = this.img;
            this.price = new BigDecimal(price);
            this.originalPrice = originalPrice == null ? null : new BigDecimal(originalPrice);
            this.salesCount = salesCount;
            this.clickCount = clickCount;
            this.addTime = addTime;
            this.recommended = recommended;
            this.filters = Arrays.asList(filters);
        }
    }

    /** Banner */
    static final class Banner {
        long id;
        String name;
        String img;
        int position;
        int sort;
        int status = 1;
        int jumpType;
        long paramId;
        long goodId;
        String jumpPath;

        Banner(long id, int position, int sort, long paramId, String name) {
            this.id = id;
            this.position = position;
            this.sort = sort;
            this.paramId = paramId;
            this.name = name;
            this.img = "https://api.textile.example/files/banner-" + id + ".jpg";
        }
    }

    /** SalerInfo */
    static final class Saler {
        String name;
        String mobile;

        Saler(String name, String mobile) {
            this.name = name;
            this.mobile = mobile;
        }
    }

    /** CartItem */
    static final class CartLine {
        long goodsId;
        long sourceId;
        String goodsSkuNo;
        String goodsSkuName;
        String goodsSkuImg;
        String spuJdCode;
        double count;
        BigDecimal unitPrice;
        int type;
        int unitType;
        boolean enable = true;
        boolean isSelected;
        long addTime;
        long editTime;

        CartLine(Product p, String skuNo, String skuName, double count, int type, long time) {
            goodsId = p.id;
            sourceId = p.id;
            spuJdCode = p.jdCode;
            goodsSkuNo = skuNo;
            goodsSkuName = skuName;
            goodsSkuImg = p.miniImg;
            this.type = type;
            count(p, count);
            unitType = 1;
            addTime = time;
            editTime = time;
        }

        /** Sets the count, and the unit price that the count gets (SkuActivity's rule). */
        void count(Product p, double count) {
            this.count = count;
            unitPrice = Sku.price(p, type == 1 ? 1 : 0, count);
        }
    }

    /** Message */
    static final class Message {
        long id;
        long mobileUserId;
        String title;
        String content;
        String createTime;
        int readStatus;

        Message(long id, long userId, String title, String content, long time) {
            this.id = id;
            this.mobileUserId = userId;
            this.title = title;
            this.content = content;
            this.createTime = String.valueOf(time);
        }
    }

    /** UserAddress */
    static final class Address {
        long id;
        long mobileUserId;
        String consigneeName;
        String consigneeMobile;
        String regionCode;
        String locationAddress;
        String address;
        int isDefault;
        long createTime;
        long editTime;

        Address(long id, long userId, String name, String mobile, String region, String location, String address,
                long time) {
            this.id = id;
            this.mobileUserId = userId;
            this.consigneeName = name;
            this.consigneeMobile = mobile;
            this.regionCode = region;
            this.locationAddress = location;
            this.address = address;
            this.createTime = time;
            this.editTime = time;
        }
    }

    /** UserBean */
    static final class Account {
        long id;
        /** the member number */
        String mobileUserId;
        String fullName;
        String nickName;
        String email;
        String mobile;
        String headImg;
        String companyId;
        String companyName;
        int isCompanyAdmin;
        int isAssetsUse;
        int isSaler;
        int grade;
        int level;
        double integral;
        double versionAmount;
        String salerId;
        String salerName;
        Integer gender;
        transient String password;
        transient Saler saler;
        transient BigDecimal creditLimit;
        transient BigDecimal creditUsed;
        transient List<CartLine> cart = new ArrayList<>();
        transient List<Message> messages = new ArrayList<>();
        transient List<Address> addresses = new ArrayList<>();
    }

    /** UserInfoBean */
    static final class Login {
        String token;
        Account mobileUser;
        int terminalType;
    }

    /** VersionBean */
    static final class Release {
        int versionCode;
        String versionName;
        String remark;
        String url;
        int isForce;
        int type;

        Release(int type, int versionCode, String versionName, String remark) {
            this.type = type;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.remark = remark;
            this.url = "https://api.textile.example/files/app-" + versionName + ".apk";
        }
    }

    /** CompanyInfoBean: a customer company; its credit is kept on its admin's account */
    static final class Company {
        String id;
        String name;
        String code;
        String jdCode;
        String lxr;
        String phone;
        String tel;
        String address;
        String duty;
        String yyzz;
        String salerId;
        String salerName;
        int grade;
        int level;
        int type = 1;
        int isCooperate;
        int fzlb;
        int fgdw;
        int nldw;
        int status = 1;
        double integral;
        double versionAmount;
        long createTime;
        long expireTime;
        transient List<Member> members = new ArrayList<>();
    }

    /** StaffBean: an account's place in a company */
    static final class Member {
        long id;
        long companyId;
        long mobileUserId;
        int isCompanyAdmin;
        int isAssetsUse;
        String duty;
        String companyName;
        String mobileUserName;
        String mobile;
        String headImg;
        long createTime;
        long editTime;
        transient Account account;
    }

    /** MarkBean: one option of a tag (mark) */
    static final class Mark {
        String id;
        String mark;
        String name;
        String enName;
        String value;
        int sort;

        Mark(String mark, int sort, String name, String enName) {
            this.id = mark + sort;
            this.mark = mark;
            this.sort = sort;
            this.value = String.valueOf(sort);
            this.name = name;
            this.enName = enName;
        }
    }

    /** VipConfigBean: a membership package on offer */
    static final class VipPackage {
        int type;
        String name;
        float yearAmount;
        String giveVersionAmount;
        float rebateRatio;
        int newProductExperiencesNum;
        int offsetDay = 365;
        int canRecharge = 1;
        Long expireTime;

        VipPackage(int type, String name, float yearAmount, String gift, float rebateRatio, int newProducts) {
            this.type = type;
            this.name = name;
            this.yearAmount = yearAmount;
            this.giveVersionAmount = gift;
            this.rebateRatio = rebateRatio;
            this.newProductExperiencesNum = newProducts;
        }
    }

    /** VipRecordBean: a recharge order (payStatus 1 paid) */
    static final class Recharge {
        String id;
        int companyId;
        String mobileUserId;
        String orderNo;
        String packageName;
        float orderAmount;
        int packageOffsetDay;
        int payStatus;
        long payTime;
        int payType;
        int terminalType;
        int type;
        long createTime;
    }

    /** AuditLog: one review step of an application */
    static final class AuditStep {
        long id;
        long applyRecordId;
        String stageTitle;
        String auditDeptPersonName;
        long auditPersonId;
        long auditTime;
        int currentAtSeq = 1;
        int status;
        String statusDesc;
    }

    /**
     * ApplyInfo: a membership application; salerAuditStatus 0 waits for the salesperson, 1 approved
     * (status 1), 2 refused (status 2)
     */
    static final class Application {
        String id;
        long applyUserId;
        int grade;
        int companyType;
        String companyName;
        String companyCode;
        String contactName;
        String contactMobile;
        String tel;
        String duty;
        String address;
        String areaCode;
        String yyzz;
        String jdCode;
        int companyMemberType;
        int isCooperate;
        int isWhite;
        int isParentCompany;
        int fzlb;
        int fgdw;
        int nldw;
        int status;
        int salerAuditStatus;
        long salerId;
        String salerName;
        long createTime;
        long statusChangeTime;
        List<AuditStep> auditLogs = new ArrayList<>();
    }

    final List<Company> companies = new ArrayList<>();
    final List<Mark> marks = new ArrayList<>();
    final List<VipPackage> vipPackages = new ArrayList<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<Application> applications = new ArrayList<>();
    private long nextId = 500;

    /** AddressBean: a country the home screen can show (hot ones first in the picker) */
    static final class Country {
        String code;
        String EN;
        String CN;
        transient boolean hot;

        Country(String code, String en, String cn, boolean hot) {
            this.code = code;
            this.EN = en;
            this.CN = cn;
            this.hot = hot;
        }
    }


    final List<Country> countries = new ArrayList<>();
    // ---- J27-J35 addresses, the Me tab, user info, settings, asset logs, stores, feedback, messages, sign-in ----

    /** AssetsLogBean (type: 1 in, 0 out; assetType: 2 U-coin, 3 coupon, 5 credit) */
    static final class AssetLog {
        long time;
        String title;
        int type;
        String value;
        transient long mobileUserId;
        transient int assetType;

        AssetLog(long userId, int assetType, int type, String title, String value, long time) {
            this.mobileUserId = userId;
            this.assetType = assetType;
            this.type = type;
            this.title = title;
            this.value = value;
            this.time = time;
        }
    }

    /** Stores */
    static final class Store {
        long id;
        String code;
        String name;
        String img;
        int status = 1;
        String city;
        String address;
        String tel;

        Store(long id, String name, String city, String address, String tel) {
            this.id = id;
            this.code = "S" + id;
            this.name = name;
            this.city = city;
            this.address = address;
            this.tel = tel;
            this.img = "https://api.textile.example/files/store-" + id + ".jpg";
        }
    }

    /** feedback/submit, as kept */
    static final class Feedback {
        long mobileUserId;
        String remarks;
        List<String> imgs;
        long time;
    }

    /** signCardQrLog/saveLog, as kept */
    static final class SignLog {
        long mobileUserId;
        String salerId;
        int type;
        long time;
    }

    final List<AssetLog> assetLogs = new ArrayList<>();
    final List<Store> stores = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<SignLog> signLogs = new ArrayList<>();
    /** accounts signed out with appUser/logout: their ids no longer work as a token */
    final Set<Long> signedOut = new HashSet<>();

    /** SkuBean: a colour of a fabric, sold by the metre, or its swatch card (isCard 1) */
    static final class Sku {
        String id;
        String no;
        String img;
        int isCard;
        int isConvert;
        BigDecimal versionPrice;
        BigDecimal bigCargoPrice;
        transient long goodsId;
        transient String name;
        transient double stock;

        Sku(Product p, int n, String code, String name, int isCard, double stock) {
            this.id = String.valueOf(100 * p.id + n);
            this.no = p.jdCode + "-" + code;
            this.img = "https://api.textile.example/files/sku-" + id + ".jpg";
            this.isCard = isCard;
            this.versionPrice = price(p, isCard, 0);
            this.bigCargoPrice = price(p, isCard, 11);
            this.goodsId = p.id;
            this.name = name;
            this.stock = stock;
        }

        /** The type of its cart lines: 1 a swatch card, 3 by the metre. */
        int type() {
            return isCard == 1 ? 1 : 3;
        }

        /** A swatch card's price, or a colour's per metre for this count: its bulk price above 10 metres. */
        static BigDecimal price(Product p, int isCard, double count) {
            if (isCard == 1) {
                return new BigDecimal("2.00");
            }
            return count > 10 ? p.price.multiply(new BigDecimal("0.9")).setScale(2, java.math.RoundingMode.HALF_UP) : p.price;
        }
    }

    /** CommentBean */
    static final class Comment {
        long id;
        long goodsId;
        int goodsType;
        String commentText;
        long createTime;
        String showTime;
        long mobileUserId;
        String mobileUserName;
        String mobileUserUrl;
        int showStatus = 1;
    }

    /** A garment's pre-order terms (Cloth limitNumber, margin) */
    static final class Garment {
        long id;
        int limitNumber;
        int margin;

        Garment(long id, int limitNumber, int margin) {
            this.id = id;
            this.limitNumber = limitNumber;
            this.margin = margin;
        }
    }

    /** clothPreOrder/save, as kept */
    static final class PreOrder {
        long userId;
        long clothId;
        int num;
        int size;
        long time;
    }

    /** mobileUserCollection: what an account collected (resourceType 0/2 fabric, 1 garment, 3 new release) */
    static final class Collect {
        long userId;
        int resourceType;
        long resourceId;

        Collect(long userId, int resourceType, long resourceId) {
            this.userId = userId;
            this.resourceType = resourceType;
            this.resourceId = resourceId;
        }
    }

    /** NewShot: a new release (productDisclosure); likeCount and isLike are the asker's */
    static final class Disclosure {
        long id;
        long tenantId = 1;
        String periodsName;
        String name;
        String img;
        int status = 1;
        String remark;
        int sort;
        long createTime;
        int likeCount;
        int isLike;
        transient int likes;

        Disclosure(long id, String periodsName, String name, String remark, int likes, long time) {
            this.id = id;
            this.periodsName = periodsName;
            this.name = name;
            this.remark = remark;
            this.sort = (int) id;
            this.likes = likes;
            this.createTime = time;
            this.img = "https://api.textile.example/files/release-" + id + ".jpg";
        }
    }

    final List<Sku> skus = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Garment> garments = new ArrayList<>();
    final List<PreOrder> preOrders = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Disclosure> disclosures = new ArrayList<>();
    final String style3dToken = "s3d-" + UUID.randomUUID();

    /** Order: an order of the ticked cart lines, with a part (OrderSubDto) for each type of line */
    static final class OrderRow {
        long id;
        long mobileUserId;
        String companyId;
        int status = 1;
        int payStatus = 1;
        int expressStatus;
        int payType;
        int pickingUpType;
        long salerId;
        int isTransferOrder;
        String orderNo;
        double orderAmount;
        double payAmount;
        double creditAmount;
        double versionAmount;
        double integralAmount;
        double integralCount;
        int useIntegral;
        double postageAmount;
        long payTime;
        long addressId;
        String payImgs;
        long createTime;
        long lastUpdateTime;
        List<SubOrder> orderSubDtos = new ArrayList<>();
        List<Map<String, Object>> orderMainSkuInfos;
        int productSize;
        Address mobileUserAddress;
        String userName;
        String companyName;
        String salerName;
        transient List<CartLine> lines;
    }

    /** OrderSubDto: the lines of an order of one type (1 colour card, 2 sample, 3 bulk) */
    static final class SubOrder {
        long id;
        long orderId;
        long mobileUserId;
        int type;
        int status = 1;
        int payStatus = 1;
        int expressStatus;
        String orderNo;
        String orderMainNo;
        double price;
        int count;
        double shouldPayAmount;
        String remark = "";
        String refundRemark;
        String refundImgs;
        long createTime;
        long lastUpdateTime;
        List<Map<String, Object>> cartSpuVos;
    }

    final List<OrderRow> orders = new ArrayList<>();

    final List<Category> categories = new ArrayList<>();
    final List<Filter> filters = new ArrayList<>();
    final List<Product> products = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Release> releases = new ArrayList<>();
    /** issued token -> account id */
    final Map<String, Long> tokens = new HashMap<>();
    /** mobile -> login code sent last */
    final Map<String, String> loginCodes = new HashMap<>();
    /** uploaded files by their URL */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Random random = new Random();

    Shop() {
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        categories.add(new Category(1, "Cotton"));
        categories.add(new Category(2, "Silk"));
        categories.add(new Category(3, "Linen"));

        filters.add(new Filter("Weight", "1", "Light", 1));
        filters.add(new Filter("Weight", "2", "Medium", 2));
        filters.add(new Filter("Weight", "3", "Heavy", 3));
        filters.add(new Filter("Pattern", "4", "Plain", 1));
        filters.add(new Filter("Pattern", "5", "Printed", 2));
        filters.add(new Filter("Pattern", "6", "Jacquard", 3));
        filters.add(new Filter("Pattern", "7", "Striped", 4));

        products.add(new Product(1, 0, 1, "Combed Cotton Poplin", "6.80", "8.00", 120, 300, now - 2 * day, false, "1", "4"));
        products.add(new Product(2, 0, 1, "Organic Cotton Twill", "9.50", null, 80, 150, now - 20 * day, false, "2", "4"));
        products.add(new Product(3, 0, 2, "Mulberry Silk Charmeuse", "24.00", "28.00", 45, 410, now - 9 * day, true, "1", "4"));
        products.add(new Product(4, 0, 2, "Printed Silk Chiffon", "18.50", null, 60, 220, now - day, false, "1", "5"));
        products.add(new Product(5, 0, 3, "Washed Linen Canvas", "12.00", null, 95, 180, now - 30 * day, true, "3", "4"));
        products.add(new Product(6, 0, 3, "Linen Jacquard", "15.20", "16.00", 30, 90, now - 5 * day, false, "2", "6"));
        products.add(new Product(101, 1, 3, "Linen Shirt Dress", "58.00", null, 12, 140, now - 3 * day, true));
        products.add(new Product(102, 1, 2, "Silk Wrap Blouse", "72.00", null, 8, 95, now - 7 * day, false));
        products.add(new Product(103, 1, 1, "Cotton Chore Jacket", "64.00", null, 15, 60, now - 12 * day, false));
        for (Product p : products) {
            if (now - p.addTime < 7 * day) {
                p.tags = "[99]";
            }
            p.bottomTagsArrays = new ArrayList<>();
            for (String value : p.filters) {
                p.bottomTagsArrays.add(filter(value).name);
            }
        }

        // positions: 1 home, 2 home category slider (paramId = category), 5 Me, 6 catalogue
        banners.add(new Banner(1, 1, 1, 0, "Spring fabrics"));
        banners.add(new Banner(2, 1, 2, 0, "Linen week"));
        banners.add(new Banner(3, 2, 1, 1, "Cotton basics"));
        banners.add(new Banner(4, 2, 1, 2, "Silk for evening"));
        banners.add(new Banner(5, 2, 1, 3, "Linen for summer"));
        banners.add(new Banner(6, 5, 1, 0, "Become a company member"));
        banners.add(new Banner(7, 6, 1, 0, "New silks are in"));
        banners.add(new Banner(8, 6, 2, 0, "Swatch cards"));
        banners.get(1).jumpType = 2;
        banners.get(1).goodId = 101;

        Saler sam = new Saler("Sam Ortiz", "13900000021");
        Account a = account(7, "Mia Chen", "Mia", "mia@textile.example", "fabric123", "13800000007", sam);
        a.companyId = "31";
        a.companyName = "Chen Atelier";
        a.isCompanyAdmin = 1;
        a.isAssetsUse = 1;
        a.grade = 2;
        a.level = 1;
        a.integral = 240;
        a.creditLimit = new BigDecimal("5000.00");
        a.creditUsed = new BigDecimal("1250.40");
        a.cart.add(new CartLine(product(1), "F1001-WH", "White, per metre", 20, 3, now - day));
        a.cart.add(new CartLine(product(3), "F1003-IV", "Ivory, swatch card", 1, 1, now - 2 * day));
        a.cart.add(new CartLine(product(3), "F1003-BK", "Black, swatch card", 1, 1, now - 2 * day));
        a.addresses.add(new Address(1, a.id, "Mia Chen", "13800000007", "US", "New York, NY",
                "120 Spring Street, Studio 4", now - 40 * day));
        a.addresses.get(0).isDefault = 1;
        a.messages.add(new Message(1, a.id, "Welcome", "Your account is ready.", now - 10 * day));
        a.messages.get(0).readStatus = 1;
        a.messages.add(new Message(2, a.id, "Order shipped", "Your swatch cards are on their way.", now - day));

        // a plain customer: no company (grade 0), no credit
        Account leo = account(8, "Leo Park", "Leo", "leo@textile.example", "linen456", "13800000008", sam);
        leo.messages.add(new Message(3, leo.id, "Welcome", "Your account is ready.", now - 3 * day));

        // the salesperson whose customers Mia and Leo are
        Account saler = account(21, sam.name, "Sam", "sam@textile.example", "sales789", sam.mobile, null);
        saler.isSaler = 1;

        releases.add(new Release(0, 1, "1.0.0", "First release"));

        // Sam's customer companies: Mia's Chen Atelier (senior, VIP level 1 with a paid year) and
        // Harbor Tailoring; the tags of the application forms; the VIP packages; Leo's application
        // for an ordinary membership, waiting for Sam
        Company chen = company("31", "Chen Atelier", 2, saler, now - 400 * day);
        chen.level = 1;
        chen.code = "91310000MA1CHEN31";
        chen.jdCode = "C0031";
        chen.lxr = a.fullName;
        chen.phone = a.mobile;
        chen.tel = "212-555-0131";
        chen.address = "120 Spring Street, New York";
        chen.duty = "Owner";
        chen.isCooperate = 1;
        chen.fzlb = 2;
        chen.fgdw = 1;
        chen.nldw = 2;
        chen.yyzz = "https://api.textile.example/files/licence-31.jpg";
        chen.integral = a.integral;
        chen.expireTime = now + 120 * day;
        join(chen, a, 1, 1, "Owner", chen.createTime);
        Company harbor = company("32", "Harbor Tailoring", 1, saler, now - 60 * day);
        harbor.code = "91440300MA5HARB32";
        harbor.jdCode = "C0032";
        harbor.lxr = "Nora Bell";
        harbor.phone = "13800000032";

        marks.add(new Mark("ClothingCategory", 1, "女装", "Womenswear"));
        marks.add(new Mark("ClothingCategory", 2, "男装", "Menswear"));
        marks.add(new Mark("ClothingCategory", 3, "童装", "Childrenswear"));
        marks.add(new Mark("StylePositioning", 1, "休闲", "Casual"));
        marks.add(new Mark("StylePositioning", 2, "正装", "Formal"));
        marks.add(new Mark("StylePositioning", 3, "街头", "Street"));
        marks.add(new Mark("AgePositioning", 1, "18-25岁", "18-25"));
        marks.add(new Mark("AgePositioning", 2, "26-35岁", "26-35"));
        marks.add(new Mark("AgePositioning", 3, "36-50岁", "36-50"));

        vipPackages.add(new VipPackage(1, "Classic", 199f, "50", 1f, 2));
        vipPackages.add(new VipPackage(2, "Premium", 599f, "200", 2f, 5));
        vipPackages.add(new VipPackage(3, "Prestige", 1299f, "500", 3f, 10));
        Recharge paid = recharge(chen, a, vipPackages.get(0), 2, now - 245 * day);
        paid.payStatus = 1;
        paid.payTime = paid.createTime;

        Map<String, Object> apply = new HashMap<>();
        apply.put("grade", 1);
        apply.put("companyType", 2);
        apply.put("companyName", "Park Linen Studio");
        apply.put("companyCode", "91110000MA0PARK08");
        apply.put("contactName", leo.fullName);
        apply.put("contactMobile", leo.mobile);
        submitApply(leo, apply);
        // J04-J09: style-inspiration fabrics, banners that open a garment and a fabric, the countries
        for (long id : new long[] {3, 4, 6}) {
            product(id).style = true;
        }
        banners.get(1).jumpPath = "{\"params\":\"{\\\"id\\\":101}\"}";
        banners.get(4).jumpType = 1;
        banners.get(4).jumpPath = "{\"params\":\"{\\\"id\\\":5}\"}";
        countries.add(new Country("CN", "China", "\u4e2d\u56fd", true));
        countries.add(new Country("US", "United States", "\u7f8e\u56fd", true));
        countries.add(new Country("IT", "Italy", "\u610f\u5927\u5229", true));
        countries.add(new Country("BD", "Bangladesh", "\u5b5f\u52a0\u62c9\u56fd", false));
        countries.add(new Country("FR", "France", "\u6cd5\u56fd", false));
        countries.add(new Country("DE", "Germany", "\u5fb7\u56fd", false));
        countries.add(new Country("IN", "India", "\u5370\u5ea6", false));
        countries.add(new Country("JP", "Japan", "\u65e5\u672c", false));
        countries.add(new Country("TR", "Turkey", "\u571f\u8033\u5176", false));
        countries.add(new Country("GB", "United Kingdom", "\u82f1\u56fd", false));
        countries.add(new Country("VN", "Vietnam", "\u8d8a\u5357", false));
        // J27-J35: asset logs (one U-coin entry from an earlier month), stores, the Stores banner
        assetLogs.add(new AssetLog(a.id, 2, 1, "Order reward", "200.00", now - 70 * day));
        assetLogs.add(new AssetLog(a.id, 2, 1, "Daily sign-in", "60.00", now));
        assetLogs.add(new AssetLog(a.id, 2, 0, "Paid with U-coin", "20.00", now));
        assetLogs.add(new AssetLog(a.id, 3, 1, "Welcome coupon", "30.00", now - 5 * day));
        assetLogs.add(new AssetLog(a.id, 5, 0, "Order paid on credit", "1250.40", now - 6 * day));
        stores.add(new Store(1, "Belriza Showroom Milan", "Milan", "Via Tortona 27", "+39 02 0000 0001"));
        stores.add(new Store(2, "Belriza Studio Shanghai", "Shanghai", "88 Xinhua Road", "+86 21 0000 0002"));
        banners.add(new Banner(9, 11, 1, 0, "Visit our showrooms"));

        // J11-J14, J10: each fabric's colours and swatch card with their stock (Navy of the poplin
        // is sold out), comments, the garments' pre-order terms, Mia's collections, new releases
        for (Product p : of(0)) {
            skus.add(new Sku(p, 1, "WH", "White", 0, 120));
            skus.add(new Sku(p, 2, "NV", "Navy", 0, p.id == 1 ? 0 : 80));
            skus.add(new Sku(p, 3, "CARD", "Swatch card", 1, 50));
        }
        saveComment(leo, 1, 2, "Soft and crisp, good for shirts.", now - 4 * day);
        garments.add(new Garment(101, 2, 40));
        garments.add(new Garment(102, 1, 25));
        garments.add(new Garment(103, 3, 60));
        collects.add(new Collect(a.id, 1, 101));
        disclosures.add(new Disclosure(1, "Spring 2026", "Washed silk", "Sand-washed silk in six colours", 12, now - 2 * day));
        disclosures.add(new Disclosure(2, "Spring 2026", "Linen blends", "Linen and cotton for summer", 5, now - day));

        // orders (J15-J18, J23, J25, J26): the cart lines' SKU ids, Mia's U-coins, a cart for Sam
        // (grade 1, so he may settle it), and sample orders in each state
        for (int i = 0; i < a.cart.size(); i++) {
            a.cart.get(i).sourceId = a.cart.get(i).goodsId * 100 + i + 1;
        }
        a.versionAmount = 3;
        saler.grade = 1;
        saler.cart.add(line(5, 501, "F1005-NA", "Natural, per metre", 12, 3, now - day));
        sample(a, now - 6 * day, 1, 0, line(2, 201, "F1002-OL", "Olive, sample", 2, 2, now - 6 * day));
        sample(a, now - 5 * day, 2, 1, line(5, 502, "F1005-SD", "Sand, swatch card", 1, 1, now - 5 * day));
        sample(a, now - 4 * day, 3, 2, line(4, 401, "F1004-RS", "Rose, per metre", 30, 3, now - 4 * day),
                line(4, 402, "F1004-RS", "Rose, sample", 1, 2, now - 4 * day));
        sample(a, now - 9 * day, 4, 0, line(6, 601, "F1006-GR", "Grey, swatch card", 1, 1, now - 9 * day));
        sample(a, now - 12 * day, 1, 0, line(1, 102, "F1001-BL", "Blue, per metre", 15, 3, now - 12 * day)).status = 0;
        sample(leo, now - 2 * day, 2, 1, line(3, 303, "F1003-RD", "Red, swatch card", 1, 1, now - 2 * day));
        sample(saler, now - day, 1, 0, line(2, 202, "F1002-NV", "Navy, per metre", 25, 3, now - day));
    }

    private Account account(long id, String fullName, String nickName, String email, String password, String mobile,
            Saler saler) {
        Account a = new Account();
        a.id = id;
        a.mobileUserId = String.valueOf(id);
        a.fullName = fullName;
        a.nickName = nickName;
        a.email = email;
        a.password = password;
        a.mobile = mobile;
        a.headImg = "https://api.textile.example/files/avatar-" + id + ".jpg";
        a.saler = saler;
        a.salerId = saler == null ? null : "21";
        a.salerName = saler == null ? null : saler.name;
        a.creditLimit = BigDecimal.ZERO.setScale(2);
        a.creditUsed = BigDecimal.ZERO.setScale(2);
        accounts.add(a);
        return a;
    }

    // ---- look-ups ----

    Product product(long id) {
        for (Product p : products) {
            if (p.id == id) {
                return p;
            }
        }
        throw new Refusal("404", "No product " + id);
    }

    Filter filter(String value) {
        for (Filter f : filters) {
            if (f.value.equals(value)) {
                return f;
            }
        }
        throw new Refusal("404", "No filter " + value);
    }

    /** The signed-in account: the app sends its user id (or a token it was given) in "token". */
    Account account(String token) {
        if (token != null && !token.isEmpty()) {
            Long id = tokens.get(token);
            for (Account a : accounts) {
                if ((String.valueOf(a.id).equals(token) && !signedOut.contains(a.id)) || (id != null && a.id == id)) {
                    return a;
                }
            }
        }
        throw new Refusal(TOKEN_INVALID, "Please log in again");
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Data: one page of a list. */
    static Map<String, Object> page(List<?> all, String pageNo, String pageSize) {
        int no = Math.max(1, number(pageNo, 1));
        int size = Math.max(1, number(pageSize, 10));
        int from = Math.min(all.size(), (no - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNo", no);
        data.put("pageSize", size);
        data.put("result", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        data.put("totalCount", all.size());
        data.put("totalPage", (all.size() + size - 1) / size);
        return data;
    }

    // ---- home ----

    List<Banner> banners(int position, long paramId) {
        List<Banner> list = new ArrayList<>();
        for (Banner b : banners) {
            if (b.status == 1 && b.position == position && (paramId < 0 || b.paramId == paramId)) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparingInt(b -> b.sort));
        return list;
    }

    /** v1/homePage/sliderCategory: SliderCategory per category, with its banners. */
    List<Map<String, Object>> sliderCategories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category c : categories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fabricId", c.id);
            m.put("fabricName", c.name);
            m.put("bannerList", banners(2, c.id));
            list.add(m);
        }
        return list;
    }

    private List<Product> of(int sourceType) {
        List<Product> list = new ArrayList<>();
        for (Product p : products) {
            if (p.sourceType == sourceType) {
                list.add(p);
            }
        }
        return list;
    }

    /** v1/homePage/info: HomeBean: home banners, newest fabrics, style-inspiration fabrics. */
    Map<String, Object> homeInfo() {
        List<Product> newest = of(0);
        newest.sort(Comparator.comparingLong((Product p) -> p.addTime).reversed());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bannerList", banners(1, -1));
        m.put("newArrivalsList", newest.subList(0, Math.min(4, newest.size())));
        m.put("stypeInspirationList", goods(Map.of("seriesType", "1", "pageSize", "4")).get("result"));
        return m;
    }

    /** v1/homePage/exclusiveRecommend: HomeRecommend, most clicked first. */
    Map<String, Object> exclusiveRecommend() {
        List<Product> list = new ArrayList<>();
        for (Product p : products) {
            if (p.recommended) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingInt((Product p) -> p.clickCount).reversed());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("exclusiveRecommendationList", list);
        return m;
    }

    // ---- catalogue ----

    /** goods/filterList: FabricStyle groups holding the filters some fabric carries. */
    List<Map<String, Object>> filterGroups() {
        Map<String, List<Filter>> groups = new LinkedHashMap<>();
        for (Filter f : filters) {
            for (Product p : of(0)) {
                if (p.filters.contains(f.value)) {
                    groups.computeIfAbsent(f.parentName, k -> new ArrayList<>()).add(f);
                    break;
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Filter>> e : groups.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", e.getKey());
            m.put("list", e.getValue());
            list.add(m);
        }
        return list;
    }

    /**
     * goods/list: fabrics by name, category (fabricTypeId), series (seriesType 1 style
     * inspiration, 2 new arrivals: added in the last 14 days) and filters (filterFlag "1,4": every
     * group must match one of its chosen values), sorted by sortStrType (1/2 sales down/up, 5/6
     * clicks down/up, else newest first), one page.
     */
    Map<String, Object> goods(Map<String, String> q) {
        String name = q.getOrDefault("name", "").toLowerCase();
        String type = q.getOrDefault("fabricTypeId", "");
        Map<String, List<String>> chosen = new HashMap<>();
        for (String value : q.getOrDefault("filterFlag", "").split(",")) {
            if (!value.trim().isEmpty()) {
                chosen.computeIfAbsent(filter(value.trim()).parentName, k -> new ArrayList<>()).add(value.trim());
            }
        }
        List<Product> list = new ArrayList<>();
        for (Product p : of(0)) {
            boolean match = p.name.toLowerCase().contains(name)
                    && (type.isEmpty() || String.valueOf(p.categoryId).equals(type));
            int series = number(q.get("seriesType"), 0);
            match &= series != 1 || p.style;
            match &= series != 2 || System.currentTimeMillis() - p.addTime < 14 * 24L * 3600 * 1000;
            for (List<String> values : chosen.values()) {
                match &= values.stream().anyMatch(p.filters::contains);
            }
            if (match) {
                list.add(p);
            }
        }
        Comparator<Product> order;
        switch (number(q.get("sortStrType"), 0)) {
            case 1: order = Comparator.comparingInt((Product p) -> p.salesCount).reversed(); break;
            case 2: order = Comparator.comparingInt((Product p) -> p.salesCount); break;
            case 5: order = Comparator.comparingInt((Product p) -> p.clickCount).reversed(); break;
            case 6: order = Comparator.comparingInt((Product p) -> p.clickCount); break;
            default: order = Comparator.comparingLong((Product p) -> p.addTime).reversed();
        }
        list.sort(order);
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    // ---- cart ----

    /** shopCar/carts: the account's cart lines grouped by product (Carts). */
    List<Map<String, Object>> carts(Account a) {
        Map<Long, Map<String, Object>> byGoods = new LinkedHashMap<>();
        for (CartLine line : a.cart) {
            Product p = product(line.goodsId);
            Map<String, Object> m = byGoods.get(p.id);
            if (m == null) {
                m = new LinkedHashMap<>();
                m.put("goodsId", p.id);
                m.put("goodsName", p.name);
                m.put("goodsMiniImg", p.miniImg);
                m.put("spuJdCode", p.jdCode);
                m.put("isConvert", 0);
                m.put("mallCartVos", new ArrayList<CartLine>());
                byGoods.put(p.id, m);
            }
            @SuppressWarnings("unchecked")
            List<CartLine> lines = (List<CartLine>) m.get("mallCartVos");
            lines.add(line);
        }
        return new ArrayList<>(byGoods.values());
    }

    // ---- account ----

    /** userAddress/queryDefault: the default address, or none. */
    Address defaultAddress(Account a) {
        for (Address address : a.addresses) {
            if (address.isDefault == 1) {
                return address;
            }
        }
        return null;
    }

    /** user/creditInfo: credit left, as text. */
    String credit(Account a) {
        return a.creditLimit.subtract(a.creditUsed).setScale(2).toPlainString();
    }

    /** mobileUserMsg/unreadStatus: number of unread messages. */
    int unread(Account a) {
        int n = 0;
        for (Message m : a.messages) {
            if (m.readStatus == 0) {
                n++;
            }
        }
        return n;
    }

    private Login signIn(Account a, int terminalType) {
        Login login = new Login();
        login.token = UUID.randomUUID().toString();
        login.mobileUser = a;
        login.terminalType = terminalType;
        tokens.put(login.token, a.id);
        signedOut.remove(a.id);
        return login;
    }

    /** appUser/login: {email, password, terminalType} */
    Login login(Map<String, Object> body) {
        for (Account a : accounts) {
            if (a.email.equalsIgnoreCase(String.valueOf(body.get("email")))
                    && a.password.equals(String.valueOf(body.get("password")))) {
                Object terminal = body.get("terminalType");
                return signIn(a, terminal instanceof Number ? ((Number) terminal).intValue() : 0);
            }
        }
        throw new Refusal("10001", "Wrong email or password");
    }

    private Account byMobile(Object mobile) {
        for (Account a : accounts) {
            if (a.mobile.equals(String.valueOf(mobile))) {
                return a;
            }
        }
        throw new Refusal("10002", "No account for this phone number");
    }

    /**
     * A new 6-digit code for a phone number or mail address. No SMS or mail can be sent here: the
     * code is logged, and kept for a test under "mobileapi.kept.<to>" (ApiServer.kept).
     */
    String sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        System.out.println("[mobileapi] code for " + to + ": " + code);
        System.setProperty("mobileapi.kept." + to, code);
        return code;
    }

    /** appUser/sendVerCodeLoginMsgCode: {mobile} */
    void sendLoginCode(Map<String, Object> body) {
        Account a = byMobile(body.get("mobile"));
        loginCodes.put(a.mobile, sendCode(a.mobile));
    }

    // ---- uploads ----

    /** upload/upImg: keeps the file and answers its URL. */
    String keep(Upload file) {
        String url = "https://api.textile.example/files/" + UUID.randomUUID() + "-" + file.name;
        files.put(url, file.bytes);
        return url;
    }

    /** appUser/verCodeLogin: {mobile, verCode, terminalType, pushId} */
    Login loginWithCode(Map<String, Object> body) {
        Account a = byMobile(body.get("mobile"));
        String code = loginCodes.get(a.mobile);
        if (code == null || !code.equals(String.valueOf(body.get("verCode")))) {
            throw new Refusal("10003", "Wrong verification code");
        }
        loginCodes.remove(a.mobile);
        return signIn(a, 0);
    }

    // ---- update check ----

    /**
     * appVersionUpdate/checkVersion: the newest release of the asked type (the app compares), the
     * one a test published (ApiServer.publish) among them.
     */
    Release latest(Map<String, String> q) {
        int type = number(q.get("type"), 0);
        List<Release> all = new ArrayList<>(releases);
        String published = System.getProperty(ApiServer.RELEASE);
        if (published != null) {
            all.add(new Gson().fromJson(published, Release.class));
        }
        Release newest = null;
        for (Release r : all) {
            if (r.type == type && (newest == null || r.versionCode > newest.versionCode)) {
                newest = r;
            }
        }
        return newest;
    }

    // ---- companies, members, membership applications, VIP (J19-J22, J24) ----

    private static String text(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    private static int integer(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v instanceof Number ? ((Number) v).intValue() : number(v == null ? null : String.valueOf(v), 0);
    }

    private Company company(String id, String name, int grade, Account saler, long time) {
        Company c = new Company();
        c.id = id;
        c.name = name;
        c.grade = grade;
        c.salerId = String.valueOf(saler.id);
        c.salerName = saler.fullName;
        c.createTime = time;
        companies.add(c);
        return c;
    }

    /** The account joins the company: its user/info shows the company and its grade. */
    private void join(Company c, Account a, int admin, int assetsUse, String duty, long time) {
        Member m = new Member();
        m.id = nextId++;
        m.companyId = Long.parseLong(c.id);
        m.mobileUserId = a.id;
        m.isCompanyAdmin = admin;
        m.isAssetsUse = assetsUse;
        m.duty = duty;
        m.companyName = c.name;
        m.mobileUserName = a.fullName;
        m.mobile = a.mobile;
        m.headImg = a.headImg;
        m.createTime = time;
        m.editTime = time;
        m.account = a;
        c.members.add(m);
        a.companyId = c.id;
        a.companyName = c.name;
        a.grade = c.grade;
        a.isCompanyAdmin = admin;
        a.isAssetsUse = assetsUse;
    }

    /** company/info: the account's company. */
    Company companyOf(Account a) {
        for (Company c : companies) {
            if (c.id.equals(a.companyId)) {
                return c;
            }
        }
        throw new Refusal("30001", "You are not a member of a company");
    }

    private static Account saler(Account a) {
        if (a.isSaler != 1) {
            throw new Refusal("30002", "For salespeople only");
        }
        return a;
    }

    /** One of the salesperson's customer companies. */
    Company customerCompany(Account saler, String id) {
        for (Company c : companies) {
            if (c.id.equals(id) && c.salerId.equals(String.valueOf(saler(saler).id))) {
                return c;
            }
        }
        throw new Refusal("30003", "Not one of your customers");
    }

    /** saler/companyList: {pageNo, pageSize, name?} the salesperson's customer companies by name. */
    Map<String, Object> customerCompanies(Account a, Map<String, String> q) {
        String name = q.getOrDefault("name", "").toLowerCase();
        List<Company> list = new ArrayList<>();
        for (Company c : companies) {
            if (c.salerId.equals(String.valueOf(saler(a).id)) && c.name.toLowerCase().contains(name)) {
                list.add(c);
            }
        }
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /** user/creditInfo?companyId=: the credit left of the account, or of a customer company. */
    String credit(Account a, String companyId) {
        if (companyId == null) {
            return credit(a);
        }
        for (Member m : customerCompany(a, companyId).members) {
            if (m.isCompanyAdmin == 1) {
                return credit(m.account);
            }
        }
        return BigDecimal.ZERO.setScale(2).toPlainString();
    }

    /** companyMember/queryMembers, saler/companyMember: {pageNo, pageSize} a company's members, administrator first. */
    Map<String, Object> members(Company c, Map<String, String> q) {
        List<Member> list = new ArrayList<>(c.members);
        list.sort(Comparator.comparingInt((Member m) -> -m.isCompanyAdmin));
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    private Company adminsCompany(Account a) {
        Company c = companyOf(a);
        if (a.isCompanyAdmin != 1) {
            throw new Refusal("30004", "Only the company administrator can do this");
        }
        return c;
    }

    private Member member(Account admin, Map<String, Object> body) {
        long id = integer(body, "companyMemberId");
        for (Member m : adminsCompany(admin).members) {
            if (m.id == id) {
                return m;
            }
        }
        throw new Refusal("30005", "No such member");
    }

    private static String duty(Map<String, Object> body) {
        String duty = text(body, "duty");
        if (duty.isEmpty()) {
            throw new Refusal("30006", "Please enter the position");
        }
        return duty;
    }

    /** companyMember/addMember: {mobile, duty, isAssetsUse} the account with this phone number joins the company. */
    void addMember(Account admin, Map<String, Object> body) {
        Company c = adminsCompany(admin);
        String duty = duty(body);
        Account a = byMobile(text(body, "mobile"));
        if (a.companyId != null) {
            throw new Refusal("30007", "This user already belongs to a company");
        }
        join(c, a, 0, integer(body, "isAssetsUse"), duty, System.currentTimeMillis());
    }

    /** companyMember/editMember: {companyMemberId, duty, isAssetsUse, mobile} */
    void editMember(Account admin, Map<String, Object> body) {
        Member m = member(admin, body);
        m.duty = duty(body);
        m.isAssetsUse = integer(body, "isAssetsUse");
        m.account.isAssetsUse = m.isAssetsUse;
        m.editTime = System.currentTimeMillis();
    }

    /** companyMember/removeMember: {companyMemberId} the member (not the administrator) leaves the company. */
    void removeMember(Account admin, Map<String, Object> body) {
        Member m = member(admin, body);
        if (m.isCompanyAdmin == 1) {
            throw new Refusal("30008", "The administrator can't be removed");
        }
        companyOf(admin).members.remove(m);
        m.account.companyId = null;
        m.account.companyName = null;
        m.account.grade = 0;
        m.account.isAssetsUse = 0;
    }

    /** companyMember/editCompanyAdmin: {companyMemberId} that member becomes the administrator in place of the caller. */
    void makeAdmin(Account admin, Map<String, Object> body) {
        Member chosen = member(admin, body);
        for (Member m : companyOf(admin).members) {
            m.isCompanyAdmin = m == chosen ? 1 : 0;
            m.account.isCompanyAdmin = m.isCompanyAdmin;
        }
    }

    /** companyMemberRechargeOrder/companyMemberRechargeConfig: the packages; the account's own shows its expiry. */
    List<VipPackage> vipPackages(Account a) {
        Long expiry = a.companyId == null ? null : companyOf(a).expireTime;
        for (VipPackage p : vipPackages) {
            p.expireTime = p.type == a.level ? expiry : null;
        }
        return vipPackages;
    }

    private Recharge recharge(Company c, Account a, VipPackage p, int payType, long time) {
        Recharge r = new Recharge();
        r.id = String.valueOf(nextId++);
        r.companyId = Integer.parseInt(c.id);
        r.mobileUserId = String.valueOf(a.id);
        r.orderNo = "VIP" + r.id;
        r.packageName = p.name;
        r.orderAmount = p.yearAmount;
        r.packageOffsetDay = p.offsetDay;
        r.type = p.type;
        r.payType = payType;
        r.createTime = time;
        recharges.add(r);
        return r;
    }

    /** companyMemberRechargeOrder/list: {pageNo, pageSize} the company's paid recharge orders, newest first. */
    Map<String, Object> recharges(Account a, Map<String, String> q) {
        List<Recharge> list = new ArrayList<>();
        for (Recharge r : recharges) {
            if (r.payStatus == 1 && String.valueOf(r.companyId).equals(a.companyId)) {
                list.add(0, r);
            }
        }
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /**
     * companyMemberRechargeOrder/recharge: {type, payType, terminalType} a recharge order for a
     * package (VipOrderBean), unpaid until a payment service reports it paid; senior members only.
     */
    Map<String, Object> recharge(Account a, Map<String, Object> body) {
        if (a.grade < 2) {
            throw new Refusal("30009", "Only senior company members can buy");
        }
        for (VipPackage p : vipPackages) {
            if (p.type == integer(body, "type")) {
                Recharge r = recharge(companyOf(a), a, p, integer(body, "payType"), System.currentTimeMillis());
                r.terminalType = integer(body, "terminalType");
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderId", Integer.parseInt(r.id));
                order.put("outTradeNo", r.orderNo);
                return order;
            }
        }
        throw new Refusal("30010", "No such package");
    }

    /** sys/code/selectByMark?mark=: the options of a tag, in order. */
    List<Mark> marks(String mark) {
        List<Mark> list = new ArrayList<>();
        for (Mark m : marks) {
            if (m.mark.equals(mark)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The applicant's latest application for a membership grade: 0 none, 1 in review, 2 refused, 3 approved. */
    private int applyStatus(Account a, int grade) {
        int status = 0;
        for (Application x : applications) {
            if (x.applyUserId == a.id && x.grade == grade) {
                status = x.salerAuditStatus == 0 ? 1 : x.salerAuditStatus == 1 ? 3 : 2;
            }
        }
        return status;
    }

    /** companyApply/applyInCheck: ApplyInCheck, simpleStatus for the ordinary (grade 1), highStatus for the senior (2). */
    Map<String, Object> applyInCheck(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("simpleStatus", applyStatus(a, 1));
        m.put("highStatus", applyStatus(a, 2));
        return m;
    }

    private static void fill(Application x, Map<String, Object> body) {
        if (text(body, "companyName").isEmpty() || text(body, "contactName").isEmpty()
                || text(body, "contactMobile").isEmpty()) {
            throw new Refusal("30011", "Please enter the company name, the contact and the phone");
        }
        x.companyType = integer(body, "companyType");
        x.companyName = text(body, "companyName");
        x.companyCode = text(body, "companyCode");
        x.contactName = text(body, "contactName");
        x.contactMobile = text(body, "contactMobile");
        x.tel = text(body, "tel");
        x.duty = text(body, "duty");
        x.address = text(body, "address");
        x.areaCode = text(body, "areaCode");
        x.yyzz = text(body, "yyzz");
        x.jdCode = text(body, "jdCode");
        x.companyMemberType = integer(body, "companyMemberType");
        x.isCooperate = integer(body, "isCooperate");
        x.isWhite = integer(body, "isWhite");
        x.isParentCompany = integer(body, "isParentCompany");
        x.fzlb = integer(body, "fzlb");
        x.fgdw = integer(body, "fgdw");
        x.nldw = integer(body, "nldw");
    }

    /**
     * companyApply/submitApply: {grade, companyType, companyName, contactName, contactMobile,
     * companyCode, tel, duty, address, areaCode, yyzz, isCooperate, fzlb, fgdw, nldw, jdCode,
     * companyMemberType} an application to the applicant's salesperson
     */
    void submitApply(Account a, Map<String, Object> body) {
        Application x = new Application();
        x.grade = integer(body, "grade");
        if (x.grade != 1 && x.grade != 2) {
            throw new Refusal("30012", "No such membership");
        }
        if (applyStatus(a, x.grade) == 1) {
            throw new Refusal("30013", "Your application is in review");
        }
        if (a.salerId == null) {
            throw new Refusal("30014", "You have no salesperson yet");
        }
        fill(x, body);
        x.id = String.valueOf(nextId++);
        x.applyUserId = a.id;
        x.salerId = Long.parseLong(a.salerId);
        x.salerName = a.salerName;
        x.createTime = System.currentTimeMillis();
        x.statusChangeTime = x.createTime;
        applications.add(x);
    }

    /** companyApply/queryApplyRecord: {status, pageNo, pageSize} the applications to this salesperson, newest first. */
    Map<String, Object> applications(Account a, Map<String, String> q) {
        String status = q.getOrDefault("status", "");
        List<Application> list = new ArrayList<>();
        for (Application x : applications) {
            if (x.salerId == saler(a).id && (status.isEmpty() || status.equals(String.valueOf(x.status)))) {
                list.add(0, x);
            }
        }
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /** companyApply/info/{id}: an application with its review steps, for its applicant or salesperson. */
    Application application(Account a, String id) {
        for (Application x : applications) {
            if (x.id.equals(id) && (x.applyUserId == a.id || x.salerId == a.id)) {
                return x;
            }
        }
        throw new Refusal("30015", "No such application");
    }

    /**
     * companyApply/salerAuditApply: {recordId, status (1 approve, 2 refuse), the application's fields
     * as the salesperson corrected them, jdCode} the salesperson's review. Approval makes the
     * applicant the administrator of a new company at the grade applied for (or moves theirs to it).
     */
    void auditApply(Account saler, Map<String, Object> body) {
        Application x = application(saler, text(body, "recordId"));
        int status = integer(body, "status");
        if (x.salerId != saler.id || x.salerAuditStatus != 0 || (status != 1 && status != 2)) {
            throw new Refusal("30016", "This application can't be reviewed");
        }
        long now = System.currentTimeMillis();
        if (status == 1) {
            if (text(body, "jdCode").isEmpty()) {
                throw new Refusal("30017", "Please enter the customer code");
            }
            fill(x, body);
            Account applicant = account(String.valueOf(x.applyUserId));
            Company c = applicant.companyId == null ? null : companyOf(applicant);
            if (c == null) {
                c = company(String.valueOf(nextId++), x.companyName, x.grade, saler, now);
                join(c, applicant, 1, 1, x.duty, now);
            }
            c.grade = x.grade;
            c.name = x.companyName;
            c.code = x.companyCode;
            c.jdCode = x.jdCode;
            c.type = x.companyType;
            c.lxr = x.contactName;
            c.phone = x.contactMobile;
            c.tel = x.tel;
            c.duty = x.duty;
            c.address = x.address;
            c.yyzz = x.yyzz;
            c.isCooperate = x.isCooperate;
            c.fzlb = x.fzlb;
            c.fgdw = x.fgdw;
            c.nldw = x.nldw;
            for (Member m : c.members) {
                m.companyName = c.name;
                m.account.companyName = c.name;
                m.account.grade = c.grade;
            }
        }
        AuditStep step = new AuditStep();
        step.id = nextId++;
        step.applyRecordId = Long.parseLong(x.id);
        step.stageTitle = "Salesperson review";
        step.auditDeptPersonName = saler.fullName;
        step.auditPersonId = saler.id;
        step.auditTime = now;
        step.status = status;
        step.statusDesc = status == 1 ? "Approved" : "Refused";
        x.auditLogs.add(step);
        x.status = status;
        x.salerAuditStatus = status;
        x.statusChangeTime = now;
    }

    // ---- sign-up and password reset ----

    /** "register:" or "reset:" and the mail address -> the mail code sent last for it */
    final Map<String, String> mailCodes = new HashMap<>();

    private Account byEmail(String email) {
        for (Account a : accounts) {
            if (a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    /** A field the call can't do without. */
    private static String required(Map<String, Object> body, String name) {
        Object value = body.get(name);
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            throw new Refusal("10005", "Missing " + name);
        }
        return String.valueOf(value);
    }

    /** Uses up the mail code sent last under this key; a wrong or unsent code is refused. */
    private void useMailCode(String key, Object captcha) {
        String code = mailCodes.get(key);
        if (code == null || !code.equals(String.valueOf(captcha))) {
            throw new Refusal("10003", "Wrong verification code");
        }
        mailCodes.remove(key);
    }

    private void unregistered(String email) {
        if (byEmail(email) != null) {
            throw new Refusal("10004", "This email is already registered");
        }
    }

    private Account registered(String email) {
        Account a = byEmail(email);
        if (a == null) {
            throw new Refusal("10006", "No account for this email");
        }
        return a;
    }

    /** appUser/sendRegisterMail: {email} */
    void sendRegisterMail(Map<String, Object> body) {
        String email = required(body, "email");
        unregistered(email);
        mailCodes.put("register:" + email.toLowerCase(), sendCode(email));
    }

    /** appUser/register: {fullName, email, password, captcha}; the new account is signed in. */
    Login register(Map<String, Object> body) {
        String fullName = required(body, "fullName");
        String email = required(body, "email");
        String password = required(body, "password");
        unregistered(email);
        useMailCode("register:" + email.toLowerCase(), body.get("captcha"));
        long id = 0;
        for (Account a : accounts) {
            id = Math.max(id, a.id);
        }
        return signIn(account(id + 1, fullName, fullName, email, password, "", null), 0);
    }

    /** appUser/sendForgotPasswordMail: {email} */
    void sendForgotPasswordMail(Map<String, Object> body) {
        String email = required(body, "email");
        registered(email);
        mailCodes.put("reset:" + email.toLowerCase(), sendCode(email));
    }

    /** appUser/resetPassword: {email, password, captcha}; the new password signs in from now on. */
    Login resetPassword(Map<String, Object> body) {
        String email = required(body, "email");
        String password = required(body, "password");
        Account a = registered(email);
        useMailCode("reset:" + email.toLowerCase(), body.get("captcha"));
        a.password = password;
        return signIn(a, 0);
    }

    // ---- home: countries, scans (J04-J09) ----

    /** countryTimeZone/getAllCountry: every country (AddressBean). */
    List<Country> allCountries() {
        return countries;
    }

    /** countryTimeZone/hotCountry: the countries most customers shop from. */
    List<Country> hotCountries() {
        List<Country> list = new ArrayList<>();
        for (Country c : countries) {
            if (c.hot) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- addresses, user info, settings, asset logs, stores, feedback, messages, sign-in ----

    private static int flag(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : number(value == null ? null : String.valueOf(value), 0);
    }

    private Address address(Account a, long id) {
        for (Address address : a.addresses) {
            if (address.id == id) {
                return address;
            }
        }
        throw new Refusal("404", "No address " + id);
    }

    /** Fills an address from {consigneeName, consigneeMobile, address, isDefault, locationAddress, regionCode}. */
    private Address fill(Account a, Address address, Map<String, Object> body) {
        String name = text(body, "consigneeName");
        String mobile = text(body, "consigneeMobile");
        String detail = text(body, "address");
        if (name.isEmpty() || mobile.isEmpty() || detail.isEmpty()) {
            throw new Refusal("400", "Name, phone and address are required");
        }
        address.consigneeName = name;
        address.consigneeMobile = mobile;
        address.address = detail;
        address.locationAddress = text(body, "locationAddress");
        address.regionCode = body.get("regionCode") == null ? address.regionCode : text(body, "regionCode");
        address.isDefault = flag(body.get("isDefault")) == 1 ? 1 : 0;
        address.editTime = System.currentTimeMillis();
        if (address.isDefault == 1) {
            for (Address other : a.addresses) {
                if (other != address) {
                    other.isDefault = 0;
                }
            }
        }
        return address;
    }

    /** userAddress/add: {consigneeName, consigneeMobile, address, isDefault, locationAddress, regionCode} */
    Address addAddress(Account a, Map<String, Object> body) {
        long id = 0;
        for (Account other : accounts) {
            for (Address address : other.addresses) {
                id = Math.max(id, address.id);
            }
        }
        Address address = new Address(id + 1, a.id, null, null, null, null, null, System.currentTimeMillis());
        fill(a, address, body);
        a.addresses.add(address);
        return address;
    }

    /** userAddress/update: the fields of add, and the address's id */
    Address updateAddress(Account a, Map<String, Object> body) {
        return fill(a, address(a, (long) flag(body.get("id"))), body);
    }

    /** userAddress/delete: [id, ...] */
    void deleteAddresses(Account a, List<?> ids) {
        for (Object id : ids) {
            a.addresses.remove(address(a, (long) flag(id)));
        }
    }

    /** appUser/updateUserInfo: {nickName} | {userName} (the full name) | {gender} | {headImg}, with areaCode */
    void updateUserInfo(Account a, Map<String, Object> body) {
        if (body.containsKey("nickName")) {
            a.nickName = text(body, "nickName");
        }
        if (body.containsKey("userName")) {
            a.fullName = text(body, "userName");
        }
        if (body.containsKey("gender")) {
            a.gender = flag(body.get("gender"));
        }
        if (body.containsKey("headImg")) {
            String url = text(body, "headImg");
            if (!files.containsKey(url)) {
                throw new Refusal("400", "Upload the picture first");
            }
            a.headImg = url;
        }
    }

    /** appUser/logout: the account's tokens (and its id) no longer work until it signs in again. */
    void logout(Account a) {
        tokens.values().removeIf(id -> id == a.id);
        signedOut.add(a.id);
    }

    /** user/assetsLogs?type&changeType&startTime&endTime&pageNo&pageSize: newest first */
    Map<String, Object> assetsLogs(Account a, Map<String, String> q) {
        int type = number(q.get("type"), 5);
        String change = q.getOrDefault("changeType", "");
        long from = q.containsKey("startTime") ? Long.parseLong(q.get("startTime")) : Long.MIN_VALUE;
        long to = q.containsKey("endTime") ? Long.parseLong(q.get("endTime")) : Long.MAX_VALUE;
        List<AssetLog> list = new ArrayList<>();
        for (AssetLog log : assetLogs) {
            if (log.mobileUserId == a.id && log.assetType == type && (change.isEmpty() || String.valueOf(log.type).equals(change))
                    && log.time >= from && log.time <= to) {
                list.add(log);
            }
        }
        list.sort(Comparator.comparingLong((AssetLog log) -> log.time).reversed());
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /** feedback/submit: {remarks, imgs: a JSON list of uploaded URLs}; kept for a test as "feedback:<email>". */
    void feedback(Account a, Map<String, Object> body) {
        Feedback f = new Feedback();
        f.mobileUserId = a.id;
        f.remarks = text(body, "remarks");
        if (f.remarks.isEmpty()) {
            throw new Refusal("400", "Please describe your feedback");
        }
        f.imgs = new ArrayList<>();
        for (String url : text(body, "imgs").replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!url.trim().isEmpty() && !url.trim().equals("null")) {
                f.imgs.add(url.trim());
            }
        }
        f.time = System.currentTimeMillis();
        feedback.add(f);
        System.setProperty("mobileapi.kept.feedback:" + a.email, f.remarks + " " + f.imgs);
    }

    /** mobileUserMsg/list?pageNo&pageSize: newest first */
    Map<String, Object> messages(Account a, Map<String, String> q) {
        List<Message> list = new ArrayList<>(a.messages);
        list.sort(Comparator.comparingLong((Message m) -> Long.parseLong(m.createTime)).reversed());
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /** mobileUserMsg/signReadAll */
    void readAll(Account a) {
        for (Message m : a.messages) {
            m.readStatus = 1;
        }
    }

    /** signCard/img: the account's sign-in card picture. */
    String signCard(Account a) {
        return "https://api.textile.example/files/sign-card-" + a.id + ".jpg";
    }

    /**
     * signCardQrLog/saveLog: {salerId, type}: 1 the daily sign-in card, 2 a salesperson's card
     * scanned on Home (salerId must be a salesperson's); kept for a test as "saveLog:<email>".
     */
    void signLog(Account a, Map<String, Object> body) {
        if (flag(body.get("type")) == 2
                && accounts.stream().noneMatch(s -> s.isSaler == 1 && String.valueOf(s.id).equals(text(body, "salerId")))) {
            throw new Refusal("10005", "No such salesperson");
        }
        SignLog log = new SignLog();
        log.mobileUserId = a.id;
        log.salerId = text(body, "salerId");
        log.type = flag(body.get("type"));
        log.time = System.currentTimeMillis();
        signLogs.add(log);
        System.setProperty("mobileapi.kept.saveLog:" + a.email, "type " + log.type + ", salerId " + log.salerId);
    }

    // ---- events ----

    /** buried events as the app sent them */
    final List<Map<String, Object>> events = new ArrayList<>();

    /**
     * api/v1/buried/saveBuriedInfo: {user_agent, event_id, event_time, buried_data_map?}; kept, and
     * for a test under "event:" + event_id (ApiServer.kept).
     */
    void saveEvent(Map<String, Object> body) {
        Object id = body.get("event_id");
        if (id == null || String.valueOf(id).isEmpty()) {
            throw new Refusal("10004", "event_id is required");
        }
        events.add(body);
        System.setProperty("mobileapi.kept.event:" + id, new Gson().toJson(body));
    }

    // ---- product detail, comments, pre-orders, collections, new releases ----

    private static long id(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private boolean collected(Account a, int kind, long id) {
        for (Collect c : collects) {
            if (c.userId == a.id && c.resourceType == kind && c.resourceId == id) {
                return true;
            }
        }
        return false;
    }

    /** The Goods texts (composition and specs) of a product, for the detail and ElementDialog. */
    private Map<String, Object> goods(Account a, Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("jdCode", p.jdCode);
        m.put("miniImg", p.miniImg);
        m.put("price", p.price);
        m.put("sales", p.salesCount);
        m.put("sourceType", p.sourceType);
        m.put("detail", "<p>" + p.name + "</p><img src=\"" + p.img + "\"/>");
        m.put("serviceNote", "Ships in 3 days; swatch cards free");
        m.put("isLike", collected(a, p.sourceType, p.id) ? 1 : 0);
        for (Category c : categories) {
            if (c.id == p.categoryId) {
                m.put("cfString", "100% " + c.name);
            }
        }
        for (String value : p.filters) {
            Filter f = filter(value);
            m.put("Weight".equals(f.parentName) ? "kzString" : "fabricStyleString", f.name);
        }
        return m;
    }

    /** goods/info/{id}: Fabric */
    Map<String, Object> fabric(Account a, String id) {
        Product p = product(id(id));
        Map<String, Object> m = goods(a, p);
        m.put("carouselImgs", Arrays.asList(p.img, p.img.replace(".jpg", "-2.jpg")));
        m.put("img3d", p.id == 1 ? "F1001-3d" : null);
        m.put("zjbg", "https://api.textile.example/files/report-" + p.id + ".pdf");
        return m;
    }

    /** common/style3dIframeToken: the token Style3D's viewer takes. */
    String style3dToken() {
        return style3dToken;
    }

    private Sku sku(String id) {
        for (Sku s : skus) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw new Refusal("404", "No colour " + id);
    }

    /** goods/queryAllSku?goodsId= */
    List<Sku> skus(String goodsId) {
        List<Sku> list = new ArrayList<>();
        for (Sku s : skus) {
            if (String.valueOf(s.goodsId).equals(goodsId)) {
                list.add(s);
            }
        }
        return list;
    }

    /** goods/querySkuStock?goodsId&goodsSkuId: what the account's cart leaves of a colour. */
    double stock(Account a, String goodsId, String skuId) {
        Sku s = sku(skuId);
        if (!String.valueOf(s.goodsId).equals(goodsId)) {
            throw new Refusal("404", "No colour " + skuId + " for " + goodsId);
        }
        return left(s, cartLine(a, s));
    }

    /** The account's cart line of this SKU, or null. */
    private static CartLine cartLine(Account a, Sku s) {
        CartLine line = null;
        for (CartLine l : a.cart) {
            if (l.goodsSkuNo.equals(s.no) && l.type == s.type()) {
                line = l;
            }
        }
        return line;
    }

    /** What the cart, holding this line of the SKU (or none), leaves of its stock. */
    private static double left(Sku s, CartLine line) {
        return s.stock - (line == null ? 0 : line.count);
    }

    /** shopCar/addCart: {skuId, count, isSelected, unitType}; the cart holds no more than the stock. */
    void addCart(Account a, Map<String, Object> body) {
        Sku s = sku(String.valueOf(body.get("skuId")));
        double count = body.get("count") instanceof Number ? ((Number) body.get("count")).doubleValue() : 0;
        CartLine line = cartLine(a, s);
        if (count <= 0) {
            throw new Refusal("400", "Please enter a quantity");
        }
        double left = left(s, line);
        if (count > left) {
            throw new Refusal("10201", "Only " + left + " left");
        }
        long now = System.currentTimeMillis();
        if (line == null) {
            line = new CartLine(product(s.goodsId), s.no, s.isCard == 1 ? s.name : s.name + ", per metre", 0, s.type(), now);
            a.cart.add(line);
        }
        line.count(product(s.goodsId), line.count + count);
        line.unitType = body.get("unitType") instanceof Number ? ((Number) body.get("unitType")).intValue() : 1;
        line.editTime = now;
    }

    private Comment saveComment(Account a, long goodsId, int goodsType, String text, long time) {
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.goodsId = goodsId;
        c.goodsType = goodsType;
        c.commentText = text;
        c.createTime = time;
        c.showTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(time));
        c.mobileUserId = a.id;
        c.mobileUserName = a.nickName;
        c.mobileUserUrl = a.headImg;
        comments.add(c);
        return c;
    }

    /** goodsComment/list: {goodsId, pageNo, pageSize}, newest first. */
    Map<String, Object> comments(Map<String, String> q) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (String.valueOf(c.goodsId).equals(q.get("goodsId")) && c.showStatus == 1) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((Comment c) -> c.createTime).reversed());
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /** goodsComment/save: {goodsId, commentText, goodsType} */
    void saveComment(Account a, Map<String, Object> body) {
        Object text = body.get("commentText");
        if (text == null || String.valueOf(text).trim().isEmpty()) {
            throw new Refusal("400", "Please write a comment");
        }
        Product p = product(id(body.get("goodsId")));
        int type = body.get("goodsType") instanceof Number ? ((Number) body.get("goodsType")).intValue() : 0;
        saveComment(a, p.id, type, String.valueOf(text).trim(), System.currentTimeMillis());
    }

    private Garment garment(long id) {
        for (Garment g : garments) {
            if (g.id == id) {
                return g;
            }
        }
        throw new Refusal("404", "No garment " + id);
    }

    /** cloth/info/{id}: Cloth, with the fabrics it is made of (bindGoodsVoList: ClothVo). */
    Map<String, Object> cloth(Account a, String id) {
        Product p = product(id(id));
        Garment g = garment(p.id);
        Map<String, Object> m = goods(a, p);
        m.put("salesCount", p.salesCount);
        m.put("carouselImgsArray", Arrays.asList(p.img));
        m.put("limitNumber", g.limitNumber);
        m.put("margin", g.margin);
        List<Map<String, Object>> fabrics = new ArrayList<>();
        for (Product f : of(0)) {
            if (f.categoryId == p.categoryId) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", String.valueOf(f.id));
                vo.put("goodsId", String.valueOf(f.id));
                vo.put("clothId", String.valueOf(p.id));
                vo.put("img", f.img);
                fabrics.add(vo);
            }
        }
        m.put("bindGoodsVoList", fabrics);
        return m;
    }

    /** clothPreOrder/save: {clothId, num, size}; at least the garment's minimum, at most what is left. */
    void preOrder(Account a, Map<String, Object> body) {
        Garment g = garment(id(body.get("clothId")));
        int num = body.get("num") instanceof Number ? ((Number) body.get("num")).intValue() : 0;
        if (num < g.limitNumber) {
            throw new Refusal("400", "The minimum order is " + g.limitNumber);
        }
        if (num > g.margin) {
            throw new Refusal("10201", "Only " + g.margin + " left");
        }
        PreOrder o = new PreOrder();
        o.userId = a.id;
        o.clothId = g.id;
        o.num = num;
        o.size = body.get("size") instanceof Number ? ((Number) body.get("size")).intValue() : -1;
        o.time = System.currentTimeMillis();
        preOrders.add(o);
        g.margin -= num;
    }

    /** A collected resource's kind: 3 for a new release, else the product's source type. */
    private int kind(Map<String, Object> body) {
        long id = id(body.get("resourceId"));
        if (body.get("resourceType") instanceof Number && ((Number) body.get("resourceType")).intValue() == 3) {
            disclosure(id);
            return 3;
        }
        return product(id).sourceType;
    }

    /** mobileUserCollection/collect: {resourceType, resourceId} */
    void collect(Account a, Map<String, Object> body) {
        int kind = kind(body);
        long id = id(body.get("resourceId"));
        if (!collected(a, kind, id)) {
            collects.add(new Collect(a.id, kind, id));
        }
    }

    /** mobileUserCollection/cancelCollection: {resourceType, resourceId} */
    void cancelCollection(Account a, Map<String, Object> body) {
        int kind = kind(body);
        long id = id(body.get("resourceId"));
        collects.removeIf(c -> c.userId == a.id && c.resourceType == kind && c.resourceId == id);
    }

    /** mobileUserCollection/myCollects?pageNo&pageSize: the collected products (ProductBean), newest first. */
    Map<String, Object> myCollects(Account a, Map<String, String> q) {
        List<Product> list = new ArrayList<>();
        for (Collect c : collects) {
            if (c.userId == a.id && c.resourceType != 3) {
                list.add(0, product(c.resourceId));
            }
        }
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    private Disclosure disclosure(long id) {
        for (Disclosure d : disclosures) {
            if (d.id == id) {
                return d;
            }
        }
        throw new Refusal("404", "No release " + id);
    }

    /** productDisclosure/queryAll: the new releases with their likes (collections of type 3). */
    List<Disclosure> disclosures(Account a) {
        for (Disclosure d : disclosures) {
            d.likeCount = d.likes;
            for (Collect c : collects) {
                if (c.resourceType == 3 && c.resourceId == d.id) {
                    d.likeCount++;
                }
            }
            d.isLike = collected(a, 3, d.id) ? 1 : 0;
        }
        return disclosures;
    }

    // ---- orders ----

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A number the app sends (JSON numbers arrive as Double, ids also as text), or otherwise. */
    private static long longOf(Object value, long otherwise) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(text(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int intOf(Object value, int otherwise) {
        return (int) longOf(value, otherwise);
    }

    private CartLine line(long productId, long skuId, String skuNo, String skuName, double count, int type, long time) {
        CartLine line = new CartLine(product(productId), skuNo, skuName, count, type, time);
        line.sourceId = skuId;
        return line;
    }

    /** A sample order of these lines in a state (payStatus, expressStatus), delivered to the default address. */
    private OrderRow sample(Account a, long time, int payStatus, int expressStatus, CartLine... lines) {
        Map<String, Object> body = new HashMap<>();
        Address address = defaultAddress(a);
        body.put("pickingUpType", address == null ? 2 : 1);
        body.put("addressId", address == null ? null : String.valueOf(address.id));
        OrderRow o = order(a, Arrays.asList(lines), body);
        o.createTime = time;
        state(o, payStatus, expressStatus);
        o.payType = payStatus > 1 ? 6 : 0;
        orders.add(o);
        return o;
    }

    private CartLine cartLine(Account a, Object skuId, Object unitType) {
        for (CartLine line : a.cart) {
            if (String.valueOf(line.sourceId).equals(text(skuId)) && line.unitType == intOf(unitType, 0)) {
                return line;
            }
        }
        throw new Refusal("404", "This item is no longer in your cart");
    }

    /** shopCar/operateCart: {skuId, unitType, count, isSelected} */
    void operateCart(Account a, Map<String, Object> body) {
        CartLine line = cartLine(a, body.get("skuId"), body.get("unitType"));
        double count = body.get("count") instanceof Number ? ((Number) body.get("count")).doubleValue() : 0;
        if (count <= 0) {
            throw new Refusal("30010", "The quantity must be more than 0");
        }
        line.count(product(line.goodsId), count);
        line.isSelected = Boolean.TRUE.equals(body.get("isSelected"));
        line.editTime = System.currentTimeMillis();
    }

    /** shopCar/allCheck: {isSelected, goodsId?}: ticks or unticks a product's lines, or all. */
    void checkAll(Account a, Map<String, Object> body) {
        for (CartLine line : a.cart) {
            if (body.get("goodsId") == null || text(body.get("goodsId")).equals(String.valueOf(line.goodsId))) {
                line.isSelected = Boolean.TRUE.equals(body.get("isSelected"));
            }
        }
    }

    /** shopCar/delCart: [{skuId, unitType}] */
    void deleteFromCart(Account a, Object items) {
        if (!(items instanceof List) || ((List<?>) items).isEmpty()) {
            throw new Refusal("400", "No items to delete");
        }
        for (Object item : (List<?>) items) {
            Map<?, ?> m = (Map<?, ?>) item;
            a.cart.remove(cartLine(a, m.get("skuId"), m.get("unitType")));
        }
    }

    private List<CartLine> ticked(Account a) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine line : a.cart) {
            if (line.isSelected) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new Refusal("30001", "Please select an item first");
        }
        return lines;
    }

    /** Carts: these lines grouped by product, as shopCar/carts groups the cart. */
    private List<Map<String, Object>> group(List<CartLine> lines) {
        Account holder = new Account();
        holder.cart = new ArrayList<>(lines);
        return carts(holder);
    }

    private Address address(Account a, Object id) {
        if (text(id).isEmpty()) {
            return null;
        }
        for (Address address : a.addresses) {
            if (String.valueOf(address.id).equals(text(id))) {
                return address;
            }
        }
        throw new Refusal("30011", "No such address");
    }

    /**
     * ShopCarRouteResp of these lines for {pickingUpType (1, 3 delivery, 2 self pickup), addressId,
     * useIntegral (1: U-tokens pay up to the goods amount, 100 tokens a dollar), payType}.
     */
    private Map<String, Object> route(Account a, List<CartLine> lines, Map<String, Object> body) {
        BigDecimal goods = BigDecimal.ZERO;
        for (CartLine line : lines) {
            goods = goods.add(line.unitPrice.multiply(BigDecimal.valueOf(line.count)));
        }
        goods = goods.setScale(2, RoundingMode.HALF_UP);
        int pickingUpType = intOf(body.get("pickingUpType"), 2);
        BigDecimal postage = pickingUpType == 2 || address(a, body.get("addressId")) == null
                ? BigDecimal.ZERO : new BigDecimal(10);
        BigDecimal deduction = intOf(body.get("useIntegral"), 0) == 1
                ? goods.min(BigDecimal.valueOf(a.integral).movePointLeft(2)).setScale(2, RoundingMode.DOWN)
                : BigDecimal.ZERO;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("useIntegral", deduction.movePointRight(2).doubleValue());
        m.put("integralDeductionAmount", deduction.doubleValue());
        m.put("payType", intOf(body.get("payType"), 0));
        m.put("pickUpType", pickingUpType);
        m.put("goodsAmount", goods.doubleValue());
        m.put("postageAmount", postage.intValue());
        m.put("orderAmount", goods.add(postage).doubleValue());
        m.put("shouldPayAmount", goods.add(postage).subtract(deduction).doubleValue());
        return m;
    }

    /** OrderSettle: the route, the lines, the account's U-tokens (ubi), U-coins (vbi) and credit. */
    private Map<String, Object> settlement(Account a, List<CartLine> lines, Map<String, Object> body) {
        Map<String, Object> assets = new LinkedHashMap<>();
        assets.put("ubi", a.integral);
        assets.put("vbi", a.versionAmount);
        assets.put("credit", Double.parseDouble(credit(a)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopCarRouteResp", route(a, lines, body));
        m.put("cartSpuVos", group(lines));
        m.put("assetsInfo", assets);
        m.put("addressId", body.get("addressId"));
        return m;
    }

    /** shopCar/settle: {useIntegral, payType, pickingUpType, addressId?}: the ticked cart lines. */
    Map<String, Object> settle(Account a, Map<String, Object> body) {
        return settlement(a, ticked(a), body);
    }

    /** shopCar/repaySettle: {orderMainId, useIntegral, payType, pickingUpType, addressId?} */
    Map<String, Object> repaySettle(Account a, Map<String, Object> body) {
        return settlement(a, unpaid(a, body.get("orderMainId")).lines, body);
    }

    private void owner(OrderRow o, Account a) {
        o.mobileUserId = a.id;
        o.companyId = a.companyId;
        o.companyName = a.companyName;
        o.userName = a.fullName;
        o.salerId = longOf(a.salerId, 0);
        o.salerName = a.salerName;
        for (SubOrder sub : o.orderSubDtos) {
            sub.mobileUserId = a.id;
        }
    }

    /** Sets the delivery, the address and the amounts of an order as settle computes them. */
    private void settleOrder(OrderRow o, Account a, Map<String, Object> body) {
        Map<String, Object> route = route(a, o.lines, body);
        o.pickingUpType = (Integer) route.get("pickUpType");
        o.mobileUserAddress = address(a, body.get("addressId"));
        if (o.pickingUpType != 2 && o.mobileUserAddress == null) {
            throw new Refusal("30002", "Please add a delivery address");
        }
        o.addressId = o.mobileUserAddress == null ? 0 : o.mobileUserAddress.id;
        o.useIntegral = intOf(body.get("useIntegral"), 0);
        o.integralCount = (Double) route.get("useIntegral");
        o.integralAmount = (Double) route.get("integralDeductionAmount");
        o.postageAmount = (Integer) route.get("postageAmount");
        o.orderAmount = (Double) route.get("orderAmount");
        o.payAmount = (Double) route.get("shouldPayAmount");
    }

    /** A new order of these lines (not stored yet), with a part for each type of line. */
    private OrderRow order(Account a, List<CartLine> lines, Map<String, Object> body) {
        OrderRow o = new OrderRow();
        o.id = 1001 + orders.size();
        o.orderNo = "BZ" + o.id;
        o.lines = new ArrayList<>(lines);
        o.createTime = System.currentTimeMillis();
        settleOrder(o, a, body);
        for (int type = 1; type <= 3; type++) {
            List<CartLine> ofType = new ArrayList<>();
            BigDecimal price = BigDecimal.ZERO;
            for (CartLine line : lines) {
                if (line.type == type) {
                    ofType.add(line);
                    price = price.add(line.unitPrice.multiply(BigDecimal.valueOf(line.count)));
                }
            }
            if (!ofType.isEmpty()) {
                SubOrder sub = new SubOrder();
                sub.id = o.id * 10 + type;
                sub.orderId = o.id;
                sub.type = type;
                sub.orderNo = o.orderNo + "-" + type;
                sub.orderMainNo = o.orderNo;
                sub.price = price.setScale(2, RoundingMode.HALF_UP).doubleValue();
                sub.shouldPayAmount = sub.price;
                sub.count = ofType.size();
                sub.createTime = o.createTime;
                sub.cartSpuVos = group(ofType);
                o.orderSubDtos.add(sub);
            }
        }
        o.orderMainSkuInfos = group(lines);
        o.productSize = o.orderMainSkuInfos.size();
        owner(o, a);
        state(o, 1, 0);
        return o;
    }

    /**
     * The fields as the app reads them: payStatus 1 unpaid, 2 paid (to ship), 3 shipped (to
     * receive), 4 received; expressStatus 1 waiting for shipment, 2 on its way. A received order is
     * finished (status 0) with no delivery left to show (expressStatus 0), its parts successful
     * (payStatus 3); a part in after-sales (expressStatus 3) keeps its state.
     */
    private static void state(OrderRow o, int payStatus, int expressStatus) {
        o.payStatus = payStatus;
        o.expressStatus = expressStatus;
        if (payStatus == 4) {
            o.status = 0;
        }
        o.lastUpdateTime = System.currentTimeMillis();
        for (SubOrder sub : o.orderSubDtos) {
            sub.status = o.status;
            if (sub.refundRemark == null) {
                sub.payStatus = payStatus == 4 ? 3 : Math.min(payStatus, 2);
                sub.expressStatus = expressStatus;
            }
            sub.lastUpdateTime = o.lastUpdateTime;
        }
    }

    /**
     * Pays an order by {payType, payImgs}: U-coins (5) or credit (6) take the amount off that
     * balance, which must cover it; a bank transfer (9) keeps the proof's images for review and the
     * order unpaid; PayPal (10) answers its checkout page; WeChat Pay (2) stays unpaid. OrderCreate.
     */
    private Map<String, Object> pay(Account a, OrderRow o, Map<String, Object> body) {
        int payType = intOf(body.get("payType"), 0);
        BigDecimal due = BigDecimal.valueOf(o.payAmount);
        Map<String, Object> created = new LinkedHashMap<>();
        created.put("orderId", o.id);
        created.put("outTradeNo", o.orderNo);
        switch (payType) {
            case 5:
                if (BigDecimal.valueOf(a.versionAmount).compareTo(due) < 0) {
                    throw new Refusal("30003", "Your U-coin balance is too small for this order");
                }
                a.versionAmount = BigDecimal.valueOf(a.versionAmount).subtract(due).doubleValue();
                o.versionAmount = o.payAmount;
                break;
            case 6:
                if (a.creditLimit.subtract(a.creditUsed).compareTo(due) < 0) {
                    throw new Refusal("30004", "Your credit is too small for this order");
                }
                a.creditUsed = a.creditUsed.add(due);
                o.creditAmount = o.payAmount;
                break;
            case 9:
                if (files.keySet().stream().noneMatch(text(body.get("payImgs"))::contains)) {
                    throw new Refusal("30005", "Please upload the payment proof");
                }
                o.payImgs = text(body.get("payImgs"));
                break;
            case 10:
                created.put("paypalH5String", "https://api.textile.example/paypal/checkout?orderNo=" + o.orderNo);
                break;
            case 2:
                break;
            default:
                throw new Refusal("30006", "Please choose a payment method");
        }
        o.payType = payType;
        if (payType == 5 || payType == 6) {
            a.integral -= o.integralCount;
            o.payTime = System.currentTimeMillis();
            state(o, 2, 1);
        }
        return created;
    }

    /** pay/createOrder: {useIntegral, payType, pickingUpType, addressId, payImgs?}: the ticked cart lines leave the cart. */
    Map<String, Object> createOrder(Account a, Map<String, Object> body) {
        List<CartLine> lines = ticked(a);
        OrderRow o = order(a, lines, body);
        Map<String, Object> created = pay(a, o, body);
        orders.add(o);
        a.cart.removeAll(lines);
        return created;
    }

    /** pay/repay: {orderMainId, useIntegral, payType, pickingUpType, addressId, payImgs?} */
    Map<String, Object> repay(Account a, Map<String, Object> body) {
        OrderRow o = unpaid(a, body.get("orderMainId"));
        settleOrder(o, a, body);
        return pay(a, o, body);
    }

    /** An order the account may see: its own, or a customer's for the salesperson. */
    private OrderRow order(Account a, Object id) {
        for (OrderRow o : orders) {
            if (o.id == longOf(id, -1) && (o.mobileUserId == a.id || (a.isSaler == 1 && o.salerId == a.id))) {
                return o;
            }
        }
        throw new Refusal("404", "No such order");
    }

    private OrderRow unpaid(Account a, Object id) {
        OrderRow o = order(a, id);
        if (o.status != 1 || o.payStatus != 1) {
            throw new Refusal("30007", "This order is not waiting for payment");
        }
        return o;
    }

    /** order/info/{id} */
    OrderRow orderInfo(Account a, String id) {
        return order(a, id);
    }

    /**
     * order/list: {type (0 all, 1 to pay, 2 to ship, 3 to receive, 4 received, 5 closed, 6 open to
     * after-sales), pageNo, pageSize, companyId?}: the account's orders, or a company's, newest first.
     */
    Map<String, Object> orders(Account a, Map<String, String> q) {
        int type = number(q.get("type"), 0);
        String company = q.get("companyId");
        List<OrderRow> list = new ArrayList<>();
        for (OrderRow o : orders) {
            boolean mine = company == null ? o.mobileUserId == a.id
                    : company.equals(o.companyId) && (company.equals(a.companyId) || (a.isSaler == 1 && o.salerId == a.id));
            boolean inTab = type >= 1 && type <= 3 ? o.status == 1 && o.payStatus == type
                    : type == 4 ? o.payStatus == 4 : type == 5 ? o.status == 0 && o.payStatus == 1
                    : type != 6 || (o.status == 1 && o.payStatus > 1);
            if (mine && inTab) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((OrderRow o) -> o.createTime).reversed());
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /** order/close/{id}: cancels an unpaid order. */
    void closeOrder(Account a, String id) {
        OrderRow o = unpaid(a, id);
        o.status = 0;
        state(o, o.payStatus, o.expressStatus);
    }

    /** order/confirmReceipt/{id}: a shipped order is received. */
    void confirmReceipt(Account a, String id) {
        OrderRow o = order(a, id);
        if (o.status != 1 || o.expressStatus != 2) {
            throw new Refusal("30009", "This order is not on its way");
        }
        state(o, 4, 0);
    }

    /** order/afterSales: {orderMainId, orderSubId, refundRemark, refundImgs}: the part is then being processed. */
    void afterSales(Account a, Map<String, Object> body) {
        OrderRow o = order(a, body.get("orderMainId"));
        if (text(body.get("refundRemark")).trim().isEmpty()) {
            throw new Refusal("40001", "Please describe the problem");
        }
        if (o.status != 1 || o.payStatus < 2) {
            throw new Refusal("40002", "Only a paid order can have after-sales");
        }
        for (SubOrder sub : o.orderSubDtos) {
            if (sub.id == longOf(body.get("orderSubId"), -1)) {
                sub.refundRemark = text(body.get("refundRemark"));
                sub.refundImgs = text(body.get("refundImgs"));
                sub.expressStatus = 3;
                sub.lastUpdateTime = System.currentTimeMillis();
                return;
            }
        }
        throw new Refusal("404", "No such part of the order");
    }

    private List<Account> customers(Account saler) {
        if (saler.isSaler != 1) {
            throw new Refusal("50001", "Only a salesperson has customers");
        }
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) {
            if (String.valueOf(saler.id).equals(a.salerId)) {
                list.add(a);
            }
        }
        return list;
    }

    /** order/queryAllCustomers: {pageNo, pageSize, companyName?}: the salesperson's customers (TransferBean). */
    Map<String, Object> customers(Account saler, Map<String, String> q) {
        String name = q.getOrDefault("companyName", "").toLowerCase();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account c : customers(saler)) {
            if (name.isEmpty() || (c.companyName != null && c.companyName.toLowerCase().contains(name))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("mobileUserId", String.valueOf(c.id));
                m.put("userName", c.fullName);
                m.put("mobile", c.mobile);
                m.put("companyName", c.companyName);
                m.put("companyGrade", c.grade);
                m.put("companyType", c.companyId == null ? 2 : 1);
                list.add(m);
            }
        }
        return page(list, q.get("pageNo"), q.get("pageSize"));
    }

    /** order/transferOrder: {orderId, customerId}: the salesperson's unpaid order becomes the customer's. */
    void transferOrder(Account saler, Map<String, Object> body) {
        for (Account c : customers(saler)) {
            if (String.valueOf(c.id).equals(text(body.get("customerId")))) {
                OrderRow o = unpaid(saler, body.get("orderId"));
                owner(o, c);
                o.isTransferOrder = 1;
                o.lastUpdateTime = System.currentTimeMillis();
                return;
            }
        }
        throw new Refusal("50002", "Not one of your customers");
    }

    /** appVersionUpdate/androidConfig: ConfigBean: PayPal is offered. */
    Map<String, Object> androidConfig() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("showPaypal", true);
        return m;
    }
}

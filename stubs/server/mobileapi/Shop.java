/*
 * Stand-in for the data behind the app's API host https://api.textile.example/mobileapi/ (the
 * real server can't be had). It holds its own sample data (categories, fabrics, garments, banners,
 * one account with a cart and messages, the published app versions) and computes each answer from
 * what it holds and what the request sends. Field names follow the app's beans
 * (com.belriza.intl.model.bean); transient fields are the server's own and are not sent.
 */
package mobileapi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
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
        long addTime;
        long editTime;

        CartLine(Product p, String skuNo, String skuName, double count, int type, long time) {
            goodsId = p.id;
            sourceId = p.id;
            spuJdCode = p.jdCode;
            goodsSkuNo = skuNo;
            goodsSkuName = skuName;
            goodsSkuImg = p.miniImg;
            this.count = count;
            unitPrice = p.price;
            this.type = type;
            unitType = 1;
            addTime = time;
            editTime = time;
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
        String salerId;
        String salerName;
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
            this.versionPrice = isCard == 1 ? new BigDecimal("2.00") : p.price;
            this.bigCargoPrice = isCard == 1 ? versionPrice : p.price.multiply(new BigDecimal("0.9")).setScale(2, java.math.RoundingMode.HALF_UP);
            this.goodsId = p.id;
            this.name = name;
            this.stock = stock;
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
    }

    private Account account(long id, String fullName, String nickName, String email, String password, String mobile,
            Saler saler) {
        Account a = new Account();
        a.id = id;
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
                if (String.valueOf(a.id).equals(token) || (id != null && a.id == id)) {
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

    /** v1/homePage/info: HomeBean: home banners, newest fabrics, garments for style ideas. */
    Map<String, Object> homeInfo() {
        List<Product> newest = of(0);
        newest.sort(Comparator.comparingLong((Product p) -> p.addTime).reversed());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bannerList", banners(1, -1));
        m.put("newArrivalsList", newest.subList(0, Math.min(4, newest.size())));
        m.put("stypeInspirationList", of(1));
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
     * goods/list: fabrics by name, category (fabricTypeId) and filters (filterFlag "1,4": every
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
            line.unitPrice = p.price;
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

    /** appVersionUpdate/checkVersion: the newest release of the asked type (the app compares). */
    Release latest(Map<String, String> q) {
        int type = number(q.get("type"), 0);
        Release newest = null;
        for (Release r : releases) {
            if (r.type == type && (newest == null || r.versionCode > newest.versionCode)) {
                newest = r;
            }
        }
        return newest;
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

    /** goods/querySkuStock?goodsId&goodsSkuId: what is left of a colour. */
    double stock(String goodsId, String skuId) {
        Sku s = sku(skuId);
        if (!String.valueOf(s.goodsId).equals(goodsId)) {
            throw new Refusal("404", "No colour " + skuId + " for " + goodsId);
        }
        return s.stock;
    }

    /** shopCar/addCart: {skuId, count, isSelected, unitType}; the cart holds no more than the stock. */
    void addCart(Account a, Map<String, Object> body) {
        Sku s = sku(String.valueOf(body.get("skuId")));
        double count = body.get("count") instanceof Number ? ((Number) body.get("count")).doubleValue() : 0;
        int type = s.isCard == 1 ? 1 : 3;
        CartLine line = null;
        for (CartLine l : a.cart) {
            if (l.goodsSkuNo.equals(s.no) && l.type == type) {
                line = l;
            }
        }
        if (count <= 0) {
            throw new Refusal("400", "Please enter a quantity");
        }
        if (count + (line == null ? 0 : line.count) > s.stock) {
            throw new Refusal("10201", "Only " + s.stock + " left");
        }
        long now = System.currentTimeMillis();
        if (line == null) {
            line = new CartLine(product(s.goodsId), s.no, s.isCard == 1 ? s.name : s.name + ", per metre", 0, type, now);
            a.cart.add(line);
        }
        line.count += count;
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
}

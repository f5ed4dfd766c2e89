// Stand-in for the accessor interface that Realm's annotation processor generates for
// com.belriza.intl.model.bean.SearchHistory (see io/realm/Realm.java): its field's getter and setter.
package io.realm;

public interface com_belriza_intl_model_bean_SearchHistoryRealmProxyInterface {
    String realmGet$name();

    void realmSet$name(String name);
}

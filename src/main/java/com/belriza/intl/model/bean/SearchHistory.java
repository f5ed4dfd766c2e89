/*
 * Stores one search term as a Realm database object keyed by that term. The public getter and
 * setter go through realmGet$name and realmSet$name. Realm's generated proxy subclass overrides
 * those two methods, so on managed objects reads and writes reach the stored record rather than
 * the plain field.
 */
package com.belriza.intl.model.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_belriza_intl_model_bean_SearchHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
@RealmClass
public class SearchHistory extends RealmObject implements Serializable, com_belriza_intl_model_bean_SearchHistoryRealmProxyInterface {
   
   /**
    * As the primary key, name identifies the record, so at most one stored SearchHistory can hold
    * a given value.
    */
   @PrimaryKey
   @Nullable
   private String name;

    public SearchHistory() {
      // Managed proxies need their object context injected on construction
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy) this).realm$injectObjectContext();
      }
   }

    @Nullable
   public final String getName() {
      return this.realmGet$name();
   }

    public final void setName(@Nullable String name) {
      this.realmSet$name(name);
   }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}

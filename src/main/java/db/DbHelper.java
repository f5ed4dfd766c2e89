package db;

import com.belriza.intl.model.bean.SearchHistory;

import io.realm.Realm;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Local store on Realm: the search history. A key searched again updates its one row, because
 * SearchHistory's name is the primary key.
 */
public final class DbHelper {

    public void insertSearchHistory(@NotNull SearchHistory history) {
        // Each method opens and closes its own instance on the calling thread.
        Realm realm = Realm.getDefaultInstance();
        try {
            // Runs synchronously; a row with the same name is replaced rather than duplicated.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(history));
        } finally {
            realm.close();
        }
    }

    /**
     * Returns unmanaged copies, so the list stays readable after the Realm is closed.
     */
    @NotNull
    public List<SearchHistory> loadHistory() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // No sort is applied, so the order is whatever Realm returns.
            return realm.copyFromRealm(realm.where(SearchHistory.class).findAll());
        } finally {
            realm.close();
        }
    }

    public void clearHistory() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Deletes every history row.
            realm.executeTransaction(r -> r.delete(SearchHistory.class));
        } finally {
            realm.close();
        }
    }
}

/*
 * Root singleton Dagger component that builds objects from ApplicationModule and NetworkModule and
 * exposes three of them to dependent components such as ActivityComponent.
 */
package app.di;

import app.api.ApiFacade;
import db.DbHelper;
import app.di.module.ApplicationModule;
import app.di.module.NetworkModule;
import pref.PrefHelper;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class})
public interface AppComponent {

    @NotNull
    ApiFacade getAccountApi();

    @NotNull
    DbHelper getStorageApi();

    @NotNull
    PrefHelper getPaymentApi();

}

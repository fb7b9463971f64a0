/*
 * Gives the app its React Native host; developer support follows the debug build flag, and
 * MainReactPackage is the one package registered.
 */
package com.rentatra;

import android.app.Application;
import com.facebook.react.*;
import com.facebook.react.shell.MainReactPackage;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() { return BuildConfig.DEBUG; }

    @Override
    protected List<ReactPackage> getPackages() { return List.of(new MainReactPackage()); }
  };

  @Override
  public ReactNativeHost getReactNativeHost() { return mReactNativeHost; }
}

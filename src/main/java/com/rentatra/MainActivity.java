/*
 * Hosts the React Native app and names the root JavaScript component it renders.
 */
package com.rentatra;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    // React Native looks up this name among the components registered in JavaScript.
    return "RentaTra";
  }
}

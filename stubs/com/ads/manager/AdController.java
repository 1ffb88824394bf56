/*
 * Stand-in for the ad service's controller, which is not rebuilt here: no ads are loaded, so
 * pausing and destroying have nothing to stop.
 */
package com.ads.manager;

public class AdController {

    public void pause() {
    }

    public void destroy() {
    }
}

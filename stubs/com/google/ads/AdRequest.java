// Stand-in for the legacy AdMob SDK's ad request (see AdView): it carries nothing.
package com.google.ads;

public class AdRequest {
}

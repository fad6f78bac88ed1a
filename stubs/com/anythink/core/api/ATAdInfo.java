// Stand-in for TopOn's ATAdInfo: what an ad event is about; the app reads none of it.
package com.anythink.core.api;

public class ATAdInfo {
}

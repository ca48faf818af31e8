// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad runs, so the
// calls posted to it do nothing.
package com.applovin.impl;

public class s_2 {
}

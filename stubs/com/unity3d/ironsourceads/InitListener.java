// Stand-in for an internal class of the Unity/ironSource ads SDK (not served here): no such ad or player runs here,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package com.unity3d.ironsourceads;

public interface InitListener {
}

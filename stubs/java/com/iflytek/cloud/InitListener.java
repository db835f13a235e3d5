// Stand-in for iFlytek MSC's InitListener (not served): the app passes none.
package com.iflytek.cloud;

public interface InitListener {
}

// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): unused handle, only constructed by the recorder.
package com.sensetime.stmobile;

public class STMobileStreamFilterNative {
}

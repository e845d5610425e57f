// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): 106 face key points of one face.
package com.sensetime.stmobile.model;

public class STMobile106 {
}

/*
 * Serializable type with no fields; an instance carries nothing beyond its class.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;

public class StopALiPayBean implements Serializable {

	private static final long serialVersionUID = 411146877032562041L;

}

/*
 * Maps one aihUser XML entry; unknown elements are skipped and every field is optional.
 */
package com.salesforce.socialstudio.core.rest.models.userdetails;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class AihUser implements Serializable {

    @Element(name = "registerDate", required = false)
    private String mRegisterDate;

    /**
     * With no type element present, this stays 0.
     */
    @Element(name = "type", required = false)
    private int mType;

    @Element(name = "userKey", required = false)
    private String mUserKey;
}

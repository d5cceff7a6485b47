/*
 * Gives every model subclass one shared HttpService, taken from Http once when the class
 * initialises.
 */
package com.elderix.tutuyue.base;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.HttpService;
import com.elderix.tutuyue.mvp.IModel;

public class BaseModel implements IModel {
    protected static HttpService httpService = Http.getHttpService();
}

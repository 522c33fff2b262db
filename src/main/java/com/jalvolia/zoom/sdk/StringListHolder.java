/*
 * Gson TypeToken subclass that keeps the ArrayList<String> type available at runtime.
 */
package com.jalvolia.zoom.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListHolder extends TypeToken<ArrayList<String>>
{

}

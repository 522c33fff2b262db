package com.jalvolia.zoom.sdk;

import java.util.ArrayList;

public final class StringListHolder extends com.jalvolia.zoom.sdk.libs.Sb<ArrayList<String>>
{

}

package com.edu.eduapp.http;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Gson converter: JSON answers into the declared (generic) type, request bodies into JSON. */
public final class JsonConverterFactory {
    private JsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}

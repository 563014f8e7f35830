/*
 * Delivers a Retrofit response for a Trakt show list. A successful response's body goes to
 * onSuccess; otherwise the text of the error body goes to onFailure.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryShowExtended;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowListResponseHandler extends Lambda implements Function1 {
    final Function1<List<TraktCategoryShowExtended>, Unit> onSuccess;
    final Function1<String, Unit> onFailure;

    ShowListResponseHandler(Function1<? super List<TraktCategoryShowExtended>, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        super(1);
        this.onSuccess = (Function1<List<TraktCategoryShowExtended>, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    /**
     * When it.isSuccessful() is true, it.a() is passed on as is, with no null check.
     */
    public final void handleResponse(Response<List<TraktCategoryShowExtended>> it) {
        // Codes 200 to 299 count as successful; a 403, for example, goes to the else branch.
        if (it.isSuccessful()) {
            this.onSuccess.invoke(it.body());
        } else {
            Function1<String, Unit> function = this.onFailure;
            // When the error body is null, or string() throws IOException, onFailure receives
            // "Unknown error" instead of the server's text.
            ResponseBody error = it.errorBody();
            String s = "Unknown error";
            if (error != null) {
                // string() reads the entire body and consumes it, so the body cannot be read a
                // second time.
                String message; try { message = error.string(); } catch (IOException e) { message = null; }
                if (message != null) {
                    s = message;
                }
            }
            function.invoke(s);
        }
    }

    @Override
    public Object invoke(Object response) {
        // Erasure limits the cast to the raw Response type; a mismatched argument throws
        // ClassCastException.
        this.handleResponse((Response) response);
        return Unit.INSTANCE;
    }
}

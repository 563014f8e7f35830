/*
 * Validates the text of a comment dialog, builds a PostComment bound to the movie, show, season,
 * episode or list given by mediaType and ids, and sends it through viewModel.addComment. The value
 * returned by addComment is observed on the given lifecycle owner, and each Loading, Success or
 * Error result drives the progress callbacks, re-enables the field and button, and closes the
 * dialog on success. The short overload fills in the default message ids through
 * postCommentWithDefaults. The full overload does the work.
 */
package com.briribex.movieshows.utils.common;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.briribex.movieshows.R;
import com.briribex.movieshows.async.ErrorResource;
import com.briribex.movieshows.async.LoadingResource;
import com.briribex.movieshows.async.SuccessResource;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.util.ValueFormatter;
import com.briribex.movieshows.coroutines.TraktUserRepository;
import com.briribex.movieshows.lists.MediaType;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.postBody.PostComment;
import com.briribex.movieshows.models.trakt.postBody.PostCommentMedia;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CommentPoster {

    public static final CommentPoster INSTANCE = new CommentPoster();
    private CommentPoster(){}

    // Uses the default messages for the arguments whose bits are set in defaultsMask
    public static void postCommentWithDefaults(CommentPoster poster, WeakReference weakContext,
                                               WeakReference weakLifecycleOwner, TraktUserRepository viewModel, Ids ids,
                                               boolean spoiler, Function0 showProgress, Function0 hideProgress, EditText editText,
                                               Button button, Dialog dialog, MediaType mediaType, int tooShortMessageId,
                                               Integer errorMessageId, int defaultsMask, Object marker) {
        // With the mask 0x1800 that the short overload passes, both bits 0x800 and 0x1000 are set,
        // so the 0 and null it sends are replaced by word_count_less_than_five and
        // something_went_wrong_please_try_again_later.
        poster.postComment(weakContext, weakLifecycleOwner, viewModel, ids, spoiler, showProgress, hideProgress,
                editText, button, dialog, mediaType,
                (defaultsMask & 0x800) != 0 ? R.string.word_count_less_than_five : tooShortMessageId,
                (defaultsMask & 0x1000) != 0
                        ? Integer.valueOf(R.string.something_went_wrong_please_try_again_later) : errorMessageId);
    }

    /** The screens' form: the default word-count and error messages. */
    public final void postComment(WeakReference<Context> weakContext, WeakReference<LifecycleOwner> weakLifecycleOwner,
                                  TraktUserRepository viewModel, Ids ids, boolean spoiler,
                                  Function0<Unit> showProgress, Function0<Unit> hideProgress, EditText editText,
                                  Button button, Dialog dialog, MediaType mediaType) {
        // The 0 and null here are never used, because mask 0x1800 selects both default messages.
        postCommentWithDefaults(this, weakContext, weakLifecycleOwner, viewModel, ids, spoiler, showProgress,
                hideProgress, editText, button, dialog, mediaType, 0, null, 0x1800, null);
    }

    public final void postComment(final WeakReference<Context> weakContext, final WeakReference<LifecycleOwner> weakLifecycleOwner,
                                  final TraktUserRepository viewModel, final Ids ids, final boolean spoiler,
                                  final Function0<Unit> showProgress, final Function0<Unit> hideProgress, final EditText editText,
                                  final Button button, final Dialog dialog, final MediaType mediaType,
                                  final int tooShortMessageId, final Integer errorMessageId) {
        // Each check throws before any field or button changes. ids is not checked, so a null ids
        // reaches the PostCommentMedia unchanged.
        Intrinsics.checkNotNullParameter(weakContext, "weakContext");
        Intrinsics.checkNotNullParameter(weakLifecycleOwner, "weakLifecycleOwner");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(showProgress, "showProgress");
        Intrinsics.checkNotNullParameter(hideProgress, "hideProgress");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(button, "button");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        // The context and owner are held weakly. If either has already been collected, the method
        // returns without a toast or request.
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        LifecycleOwner lifecycleOwner = weakLifecycleOwner.get();
        if (lifecycleOwner == null) {
            return;
        }

        Editable edit = editText.getText();
        String comment;
        if (edit == null) {
            comment = null;
        } else {
            comment = edit.toString();
        }

        // A null text, or one for which StringsKt.isBlank holds, ends here silently, without the too-short
        // toast.
        if (comment == null || StringsKt.isBlank(comment)) {
            return;
        }

        // A text that countWords counts as four words or fewer shows the too-short toast and
        // returns, leaving the field and button enabled so the text can be edited.
        if (ValueFormatter.INSTANCE.countWords(comment) < 5) {
            MediaUtils.INSTANCE.showShortToast(context, context.getString(tooShortMessageId));
            return;
        }
        // Both are disabled before the request starts, so the text and button cannot be used while
        // it runs. Only a Success or Error result enables them again.
        editText.setEnabled(false);
        button.setEnabled(false);
        // The first five constructor arguments are null. At most one of the targets is then set by
        // the switch below.
        PostComment postComment = new PostComment(null, null,
                null, null, null, comment, spoiler);
        // For PERSON, or any other value, no media target is set, and the comment is sent carrying
        // only its text and spoiler flag.
        switch (mediaType) {
            case MOVIE:
                // Each branch wraps ids in a PostCommentMedia with an empty first argument. Only
                // the setter differs between branches.
                postComment.setMovie(new PostCommentMedia("", ids));
                break;
            case SHOW:
                postComment.setShow(new PostCommentMedia("", ids));
                break;
            case SEASON:
                postComment.setSeason(new PostCommentMedia("", ids));
                break;
            case EPISODE:
                postComment.setEpisode(new PostCommentMedia("", ids));
                break;
            case LIST:
                postComment.setList(new PostCommentMedia("", ids));
                break;
            case PERSON:
            default:
                break;
        }

        // Success clears the text and dismisses the dialog. Error keeps the typed text so the user
        // can send it again, and it shows a toast only when errorMessageId is not null.
        viewModel.addComment(postComment).observe(lifecycleOwner, result -> {
            if (result instanceof LoadingResource) {
                showProgress.invoke();
            } else if (result instanceof SuccessResource) {
                hideProgress.invoke();
                // The field is cleared before dismiss, so it is empty if the same dialog is shown
                // again.
                editText.setText("", TextView.BufferType.EDITABLE);
                editText.setEnabled(true);
                button.setEnabled(true);
                dialog.dismiss();
            } else if (result instanceof ErrorResource) {
                hideProgress.invoke();
                editText.setEnabled(true);
                button.setEnabled(true);
                if (errorMessageId != null) {
                    MediaUtils.INSTANCE.showShortToast(context, context.getString(errorMessageId));
                }
            }
        });
    }

}

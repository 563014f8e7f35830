/*
 * Binds one cast or crew entry of a Trakt title to a row that shows a photo, a name and a
 * secondary line. bindCast fills the secondary line with the first character name and bindCrew
 * with the first job. Both fall back to an empty string when the list, its first entry, the person
 * or the name is missing, and both then load the person's medium-size image. A tap reports to the
 * ItemClickListener the adapter position, the fixed position given at construction, and this row's
 * image and name views.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.ItemClickListener;
import com.briribex.movieshows.models.trakt.traktMedia.TraktPerson;
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktCast;
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktCrewPerson;
import com.briribex.movieshows.util.MediaUtils;

import java.util.List;

/**
 * A ViewHolder displays a cast or crew member.
 */
public final class CastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final ItemClickListener listener;
    /**
     * Set once when the holder is created and sent with every click as the second argument, unlike
     * the adapter position, which is read at click time.
     */
    private final int position;
    private ImageView imageView;
    private TextView nameView, characterView;

    public CastViewHolder(View view, Context mContext, int position, ItemClickListener castListener) {
        super(view);

        this.context = mContext;
        this.position = position;
        this.listener = castListener;

        this.imageView = view.findViewById(R.id.activity_detail_movie_cast_image);
        this.nameView = view.findViewById(R.id.activity_detail_movie_cast_name);
        this.characterView = view.findViewById(R.id.activity_detail_movie_cast_character);


        // Handle item clicks
        view.setOnClickListener(this);
    }

    /**
     * Binds a cast member to the item view.
     *
     * @param cast the cast member to show
     */
    public final void bindCast(TraktCast cast) {
        String mCharacter = "";
        String mPersonName = "";

        // Configure character
        if (cast.getCharacters() != null) {
            List<String> characters = cast.getCharacters();
            // A null list and an empty list both clear the line, so a recycled row never keeps the
            // previous member's character.
            if (characters != null && characters.size() > 0) {
                TextView textView = characterView;
                List<String> characters1 = cast.getCharacters();
                // The assignment inside the condition takes the first entry; if that entry is
                // null, the empty default is restored so setText never receives null.
                if (characters1 == null || (mCharacter = characters1.get(0)) == null) {
                    mCharacter = "";
                }
                textView.setText(mCharacter);
            } else {
                TextView textView1 = characterView;
                textView1.setText("");
            }
        } else {
            TextView textView2 = characterView;
            textView2.setText("");
        }

        // Configure name
        TextView textView3 = nameView;
        TraktPerson person = cast.getPerson();
        // Same pattern for the name: a missing person or a missing name shows "".
        if (person == null || (mPersonName = person.getName()) == null) {
            mPersonName = "";
        }
        textView3.setText(mPersonName);

        loadCastImage(cast);
    }

    public final void bindCrew(TraktCrewPerson crew) {
        String mCharacter = "";
        String mPersonName = "";

        // Configure job
        if (crew.getJobs() != null) {
            List<String> jobs = crew.getJobs();
            if (jobs != null && jobs.size() > 0) {
                TextView textView = characterView;
                List<String> jobs1 = crew.getJobs();
                // Crew rows use the character line for the first listed job, with the same
                // empty-string fallbacks as bindCast.
                if (jobs1 == null || (mCharacter = jobs1.get(0)) == null) {
                    mCharacter = "";
                }
                textView.setText(mCharacter);
            } else {
                TextView textView1 = characterView;
                textView1.setText("");
            }
        } else {
            TextView textView2 = characterView;
            textView2.setText("");
        }

        // Configure name
        TextView textView3 = nameView;
        TraktPerson person = crew.getPerson();
        if (person == null || (mPersonName = person.getName()) == null) {
            mPersonName = "";
        }
        textView3.setText(mPersonName);

        loadCrewImage(crew);
    }

    /**
     * Reads the person's image path, if any. Whether or not a path is found, the same medium-size
     * load with the dark gray color is issued, so a null path is also passed to mediumImageUrl and
     * the view is reloaded on every bind.
     */
    public final void loadCastImage(TraktCast cast) {
        MediaUtils mMediaUtils = MediaUtils.INSTANCE;
        String imagePath = null;
        if (cast != null) {
            TraktPerson person = cast.getPerson();
            if (person != null) {
                imagePath = person.getImagePath();
            }
            if (imagePath != null) {
                ImageView imageView2 = imageView;
                MediaUtils.loadImage(mMediaUtils, mMediaUtils.mediumImageUrl(imagePath), imageView2, 0, R.color.dark_gray, 4, null);
                return;
            }
        }
        ImageView imageView3 = imageView;
        MediaUtils.loadImage(mMediaUtils, mMediaUtils.mediumImageUrl(imagePath), imageView3, 0, R.color.dark_gray, 4, null);
    }

    /**
     * Mirrors loadCastImage for a crew entry, reading the path from its nested TraktPerson.
     */
    public final void loadCrewImage(TraktCrewPerson person) {
        MediaUtils mMediaUtils = MediaUtils.INSTANCE;
        String imagePath = null;
        if (person != null) {
            TraktPerson crewPerson = person.getPerson();
            if (crewPerson != null) {
                imagePath = crewPerson.getImagePath();
            }
            if (imagePath != null) {
                ImageView imageView2 = imageView;
                MediaUtils.loadImage(mMediaUtils, mMediaUtils.mediumImageUrl(imagePath), imageView2, 0, R.color.dark_gray, 4, null);
                return;
            }
        }
        ImageView imageView3 = imageView;
        MediaUtils.loadImage(mMediaUtils, mMediaUtils.mediumImageUrl(imagePath), imageView3, 0, R.color.dark_gray, 4, null);
    }

    @Override
    public void onClick(View view) {
        ItemClickListener itemClickListener = listener;
        int i = getAdapterPosition();
        // The listener receives both the current adapter position and the constructor's position,
        // plus this row's image and name views.
        itemClickListener.onItemClicked(i, position, imageView, nameView);
    }
}

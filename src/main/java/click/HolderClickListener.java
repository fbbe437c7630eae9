/*
 * Dispatches a row click by kind, casting first and second to the types that kind expects, so a
 * wrong pairing fails with a ClassCastException only when the row is tapped. Kinds 2 and 3 use the
 * header holder's binding, and kind 3 also stores the checkbox state. Kind 4 and every other kind
 * forward the tapped entry to the library listener.
 */
package click;

import android.content.Context;
import android.view.View;

import app.detail.adapter.DetailHeaderHolder;
import app.library.model.AudioTrack2;
import app.library.model.BookRecord;
import callback.LibraryActionListener;
import callback.MediaActionListener;
import header.DetailHeaderBinding;
import utils.PreferenceUtils;

/**
 * Click on a ContentAdapter row. Kind 2 takes (MediaActionListener, DetailHeaderHolder): the
 * download button. Kind 3 takes (DetailHeaderHolder, Context): the reader checkbox. Kind 4 takes
 * (LibraryActionListener, AudioTrack2) and kind 5 (LibraryActionListener, BookRecord): an entry
 * of the main screen's sections.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public HolderClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The download text and image are passed so the listener can change them in place.
                DetailHeaderBinding binding = ((DetailHeaderHolder) second).getBinding();
                ((MediaActionListener) first).onDownloadButtonClick(view, binding.textViewHeaderDownload,
                        binding.imageViewHeaderDownload);
                return;
            }
            case 3: {
                DetailHeaderBinding binding = ((DetailHeaderHolder) first).getBinding();
                // Toggling first makes the stored value the new state: an unchecked box becomes
                // checked and true is saved under reader_external.
                binding.checkBoxHeader.toggle();
                PreferenceUtils.putBoolean((Context) second, "reader_external", binding.checkBoxHeader.isChecked());
                return;
            }
            case 4:
                ((LibraryActionListener) first).onAudioItemClick(view, (AudioTrack2) second);
                return;
            // Any kind other than 2, 3 or 4 lands here, so second must be a BookRecord.
            default:
                ((LibraryActionListener) first).onBookItemClick(view, (BookRecord) second);
        }
    }
}

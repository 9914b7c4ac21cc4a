/*
 * Binds the activity_complete_example layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up three required child views by id and wraps them, together
 * with the root, in a new binding. If any of the three is absent, bind throws instead of returning
 * a partial binding.
 */
package iiitd.cognitrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import iiitd.cognitrix.R;

public final class ActivityCompleteExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fullScreenViewContainer;

  @NonNull
  public final ComposeView myComposable;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityCompleteExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fullScreenViewContainer, @NonNull ComposeView myComposable,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.fullScreenViewContainer = fullScreenViewContainer;
    this.myComposable = myComposable;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand only when asked. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_complete_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteExampleBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.full_screen_view_container;
      FrameLayout fullScreenViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewContainer == null) {
        break missingId;
      }

      id = R.id.my_composable;
      ComposeView myComposable = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (myComposable == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new ActivityCompleteExampleBinding((ConstraintLayout) rootView,
          fullScreenViewContainer, myComposable, youtubePlayerView);
    }
    // Turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

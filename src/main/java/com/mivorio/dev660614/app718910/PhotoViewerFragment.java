/*
 * Builds each viewer page from its arguments bundle: the title and caption text, a caption panel
 * opened or closed without animation, and a photo. The photo shows a placeholder until the loader
 * delivers it. newInstance passes the loader in, and a new one is created only when the field is
 * empty, as after the system recreates the fragment. updateCaptions lets the host change the
 * caption state and applies it at once when the view exists.
 */
package com.mivorio.dev660614.app718910;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: a photo loaded off the UI thread, with its title and caption in a
 * sliding panel at the bottom.
 */
public class PhotoViewerFragment extends Fragment {
	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTIONS_SHOWN = "captionsShown";

	private ImageLoader imageLoader;
	private SlidingPanel captionPanel;
	private boolean captionsShown;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionsShown, ImageLoader imageLoader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTIONS_SHOWN, captionsShown);
		fragment.setArguments(args);
		// The loader is not in the bundle, so a recreated fragment starts without it.
		fragment.imageLoader = imageLoader;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		captionsShown = getArguments().getBoolean(CAPTIONS_SHOWN);
		if (imageLoader == null) {
			imageLoader = ImageLoader.create(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
		Bundle args = getArguments();
		String assetPath = args.getString(ASSET_PATH);
		((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
		((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
		captionPanel = view.findViewById(R.id.caption_panel);
		captionPanel.setExpanded(captionsShown, false);

		PhotoView photoView = view.findViewById(R.id.photo);
		photoView.setImageDrawable(PlaceholderDrawables.getGradientPlaceholder());
		// The tag holds the path while the photo is pending; a cached bitmap returned at once
		// replaces the placeholder and clears the tag.
		photoView.setTag(assetPath);
		BitmapDrawable bitmap = imageLoader.load(assetPath, new TagMatchingPhotoCallback(photoView, assetPath));
		if (bitmap != null) {
			photoView.setImageDrawable(bitmap);
			photoView.setTag(null);
		}
		getActivity().registerForContextMenu(photoView);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the panel dropped, later updateCaptions calls only record the state until a new
		// view is built.
		captionPanel = null;
	}

	public void updateCaptions(boolean show, boolean animate) {
		captionsShown = show;
		if (captionPanel != null) {
			captionPanel.setExpanded(show, animate);
		}
	}
}

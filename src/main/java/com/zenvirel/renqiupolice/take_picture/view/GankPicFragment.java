package com.zenvirel.renqiupolice.take_picture.view;

import android.support.v4.app.Fragment;

/**
 * The page TakePictureFragment's pager would give at position 3; its three categories never reach
 * it, so it is a bare page.
 */
public class GankPicFragment extends Fragment {
}

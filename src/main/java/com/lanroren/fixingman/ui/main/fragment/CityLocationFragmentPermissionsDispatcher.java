/*
 * Runs the location-permission flow for CityLocationFragment. needsPWithPermissionCheck calls
 * needsP when fine and coarse location are both held, otherwise shows the rationale through showP
 * or asks the system directly with request code 1. onRequestPermissionsResult maps the answer for
 * that code back to needsP or deniedP. The nested request object holds the fragment only weakly,
 * so a pending rationale does not keep it alive.
 */
package com.lanroren.fixingman.ui.main.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CityLocationFragmentPermissionsDispatcher {
    private static final int REQUEST_NEEDSP = 1;

    private static final String[] PERMISSION_NEEDSP = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private CityLocationFragmentPermissionsDispatcher() {
    }

    static void needsPWithPermissionCheck(CityLocationFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSP)) {
            target.needsP();
        } else {
            // The rationale path is taken when the system says an explanation is due; its request
            // object later proceeds or cancels.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSP)) {
                target.showP(new CityLocationFragmentNeedsPPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_NEEDSP, REQUEST_NEEDSP);
            }
        }
    }

    static void onRequestPermissionsResult(CityLocationFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDSP:
                // needsP runs only when verifyPermissions accepts the grant results; otherwise
                // deniedP is called.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needsP();
                } else {
                    target.deniedP();
                }
                break;
            // Results for other request codes are ignored here.
            default:
                break;
        }
    }

    /**
     * proceed and cancel do nothing once the fragment has been garbage-collected.
     */
    private static final class CityLocationFragmentNeedsPPermissionRequest implements PermissionRequest {
        private final WeakReference<CityLocationFragment> weakTarget;

        private CityLocationFragmentNeedsPPermissionRequest(CityLocationFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CityLocationFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_NEEDSP, REQUEST_NEEDSP);
        }

        @Override
        public void cancel() {
            CityLocationFragment target = weakTarget.get();
            if (target == null) return;
            target.deniedP();
        }
    }
}

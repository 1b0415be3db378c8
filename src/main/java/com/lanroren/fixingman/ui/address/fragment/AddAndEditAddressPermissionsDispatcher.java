/*
 * Runs the fragment's location action only once fine and coarse location permission are both held.
 * needsPWithPermissionCheck calls needsP at once when both are granted. Otherwise it either hands
 * showP a request object to continue or cancel, or asks the system directly. The fragment must
 * pass its permission results to onRequestPermissionsResult, which matches request code 0 and
 * calls needsP or denied.
 */
package com.lanroren.fixingman.ui.address.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class AddAndEditAddressPermissionsDispatcher {
  private static final String[] PERMISSION_NEEDSP = new String[] {"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_NEEDSP = 0;

  private AddAndEditAddressPermissionsDispatcher() {
  }

  /**
   * Three outcomes: both held runs needsP now; a rationale case defers to showP; otherwise the
   * system dialog opens and the answer arrives later through onRequestPermissionsResult.
   */
  static void needsPWithPermissionCheck(AddAndEditAddress target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSP)) {
      target.needsP();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSP)) {
        target.showP(new AddAndEditAddressNeedsPPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_NEEDSP, REQUEST_NEEDSP);
      }
    }
  }

  static void onRequestPermissionsResult(AddAndEditAddress target, int requestCode,
      int[] grantResults) {
    // Only request code 0 is handled, so results for any other request the fragment makes fall
    // through untouched.
    switch (requestCode) {
      case REQUEST_NEEDSP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsP();
      } else {
          target.denied();
      }
      break;
      default:
        break;
    }
  }

  private static final class AddAndEditAddressNeedsPPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the fragment alive; once it is collected,
     * proceed and cancel do nothing.
     */
    private final WeakReference<AddAndEditAddress> weakTarget;

    private AddAndEditAddressNeedsPPermissionRequest(AddAndEditAddress target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AddAndEditAddress target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_NEEDSP, REQUEST_NEEDSP);
    }

    @Override
    public void cancel() {
      AddAndEditAddress target = weakTarget.get();
      if (target == null) return;
      target.denied();
    }
  }
}

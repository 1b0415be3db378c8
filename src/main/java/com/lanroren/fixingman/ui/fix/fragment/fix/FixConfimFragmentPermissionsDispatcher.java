/*
 * Runs the fragment's needsP only once camera and external-storage read and write permissions are
 * all held. needsPWithPermissionCheck calls needsP at once when they are. Otherwise it either
 * hands showP a request object or asks the system with request code 2. The fragment must forward
 * the system's answer to onRequestPermissionsResult, which then calls needsP or deniedP.
 */
package com.lanroren.fixingman.ui.fix.fragment.fix;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FixConfimFragmentPermissionsDispatcher {
  /**
   * Links the requestPermissions calls to the single case handled in onRequestPermissionsResult;
   * results under any other code are ignored.
   */
  private static final int REQUEST_NEEDSP = 2;

  private static final String[] PERMISSION_NEEDSP = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private FixConfimFragmentPermissionsDispatcher() {
  }

  static void needsPWithPermissionCheck(FixConfimFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSP)) {
      target.needsP();
    } else {
      // In this case the fragment decides through the request object: proceed asks the system, and
      // cancel reports denial.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSP)) {
        target.showP(new FixConfimFragmentNeedsPPermissionRequest(target));

      } else {
        target.requestPermissions(PERMISSION_NEEDSP, REQUEST_NEEDSP);
      }
    }
  }

  static void onRequestPermissionsResult(FixConfimFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsP();
      } else {
        target.deniedP();
      }
      break;
      default:
      break;
    }
  }

  private static final class FixConfimFragmentNeedsPPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a discarded fragment alive; proceed and
     * cancel become no-ops once it is collected.
     */
    private final WeakReference<FixConfimFragment> weakTarget;

    private FixConfimFragmentNeedsPPermissionRequest(FixConfimFragment target) {
      this.weakTarget = new WeakReference<FixConfimFragment>(target);
    }

    @Override
    public void proceed() {
      FixConfimFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_NEEDSP, REQUEST_NEEDSP);
    }

    @Override
    public void cancel() {
      FixConfimFragment target = weakTarget.get();
      if (target == null) return;
      target.deniedP();
    }
  }
}

// Stand-in for Nammu (pl.tajchert.nammu): told whether the asked permissions were granted.
package pl.tajchert.nammu;

public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}

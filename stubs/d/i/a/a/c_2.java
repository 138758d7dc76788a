// Stand-in for ActivityCompat.OnRequestPermissionsResultCallback (obfuscated d.i.a.a.c_2).
package d.i.a.a;

public interface c_2 {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

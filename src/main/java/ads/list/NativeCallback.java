package ads.list;

public interface NativeCallback {
    void onNativeLoaded(AdSource ad);
}

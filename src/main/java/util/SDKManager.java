/*
 * Exposes the game's platform-SDK operations as static methods that forward to one shared Xianjian
 * instance. init must run before any forwarding call; until then the instance is null and a
 * forwarding method throws NullPointerException. A later init sends all further calls to the new
 * instance. Most methods pass their arguments through unchanged and return the instance's result,
 * some under a different target name. The Um methods have empty bodies and use neither their
 * arguments nor the instance.
 */
package util;

import com.zenlanor.xjkp5.Xianjian;

public class SDKManager {
    /**
     * Shared by every caller; null until init assigns it.
     */
    static Xianjian mContext = null;

    static public String getChannelid() {
        return mContext.getChannelid();
    }

    static public void setCallBackFun(int function) {
        mContext.setCallBackFun(function);
    }

    static public void setLauncherCallBackFun(int function) {
        mContext.setLauncherCallBackFun(function);
    }

    /**
     * Forwards to the instance's login method.
     */
    static public void firstloginSDK() {
        mContext.login();
    }

    static public void logout() {
        mContext.logout();
    }

    static public void doPay(String SDKProductId,
                             String payType,
                             String price,
                             String count,
                             String cpProductName,
                             String cpArg,
                             String share_access_token,
                             String openid,
                             String pf,
                             String pfkey,
                             String productdesc,
                             String sdkUid,
                             String serverId,
                             String charID,
                             String charName,
                             String yinpiao,
                             String consumeCode) {
        // All seventeen strings are passed in the order received; none are checked or converted
        // here.
        mContext.pay(SDKProductId,
                payType,
                price,
                count,
                cpProductName,
                cpArg,
                share_access_token,
                openid,
                pf,
                pfkey,
                productdesc,
                sdkUid,
                serverId,
                charID,
                charName,
                yinpiao,
                consumeCode);
    }

    static public void switchUser() {
        mContext.switchUser();
    }

    static public boolean isCertificationed() {
        // Returns whatever the instance reports; this class keeps no state of its own besides the
        // instance.
        return mContext.isCertificationed();
    }

    static public void doCyCertificationIntent() {
        mContext.doCyCertificationIntent();
    }

    static public void pushLocalNotify(int type, int id, String content, String time) {
        // Arguments go through in type, id, content, time order, the same order NotifyItem's
        // constructor takes.
        mContext.pushLocalNotify(type, id, content, time);
    }

    static public void removeLocalNotify(int id) {
        mContext.removeLocalNotify(id);
    }

    static public void doRequestSDKGate() {
        mContext.doRequestSDKGate();
    }

    static public void checkChannelFunction() {

        // Despite the method's name, the call made is the instance's replaceOrder.
        mContext.replaceOrder();
    }

    static public void init(Xianjian instance) {
        // Overwrites any earlier instance; calls already made went to the old one.
        mContext = instance;
    }

    static public String getSdkVersion() {
        return mContext.getSdkVersion();
    }

    static public boolean canSwitchUser() {
        return mContext.canSwitchUser();
    }

    static public boolean canLogout() {
        return mContext.canLogout();
    }

    static public void verifyTokenFail(){
        mContext.verifyTokenFail();
    }

    static public void verifyTokenBack(String username,String userid,String token,String mobile){
        // Passes the four login values straight through; the instance decides what to do with
        // them.
        mContext.verifyTokenBack(username,userid,token,mobile);
    }

    // 统计接口，当前为空实现
    static public void UmPurchase(float amount, String currency, float price, int num, String item){
    }

    static public void UmStartLevel(String level){
    }

    static public void UmFinishLevel(String level){
    }

    static public void UmFailLevel(String level){
    }

    static public void UmSignIn(String user){
    }

    static public void UmBuy(String item,int amount,float price){
    }

    static public void UmUse(String item,int amount,float price){
    }

    static public void UmBonus(String source,int amount,float price,int type){
    }

    static public float getValidStorageSize(){
        // The float comes from the instance unchanged; this class applies no unit conversion.
        return mContext.getValidStorageSize();
    }
    static public float getTotalMemory(){
        return mContext.getTotalMemory();
    }
    static public String getCpuName(){
        return mContext.getCpuName();
    }
    static public float getMaxCpuFreq(){
        return mContext.getMaxCpuFreq();
    }
    static public String getGameDeviceID(){
        return mContext.getGameDeviceID();
    }
    static public String getGameChannelId(){
        return mContext.getGameChannelId();
    }

    static public void serviceCenter(){
        mContext.serviceCenter();
    }

    static public void userCenter(){
        mContext.userCenter();
    }

    static public void showShare(String title,String titleUrl,String text,
                                 String imagePath,String imageUrl,
                                 String url,String site){
        // Forwards the seven share fields in the order received.
        mContext.showShare(title,titleUrl,text,imagePath,imageUrl,url,site);
    }

    static public void openPhoto(float roleId,float roleName,float vip){
        // Forwards the three float arguments as given.
        mContext.openPhoto(roleId,roleName,vip);
    }

    static public void roleCreate(String roleData,String serverId,String roleId,
                                  String rolename,String level,String vip,
                                  String yinpiao,String bindMoney,String money,
                                  String power){
        // Forwards to the instance's onRegister with the same ten arguments in the same order.
        mContext.onRegister(roleData,serverId,roleId,rolename,level,vip,yinpiao,bindMoney,money,power);
    }

    static public void onLevelUp(String serverId,String roleId,String rolename,
                                 String level,String vip,String yinpiao,
                                 String bindMoney,String money,String power,
                                 String zhenqi){
        // Ten arguments are forwarded in order, with zhenqi last.
        mContext.onLevelUp(serverId,roleId,rolename,level,vip,yinpiao,bindMoney,money,power,zhenqi);
    }

    static public void CyGameEvent(String key){
        // Forwards the key to the instance's CyEvent method.
        mContext.CyEvent(key);
    }

    static public void OnGameBagin(String serverName,String roleID,String roleName, String roleJob,
                            String roleLevel, String serverID,String roleType,String roleSex,
                            String serverState,String extra){
        // Forwards the ten arguments to the instance method of the same name.
        mContext.OnGameBagin(serverName,roleID,roleName,roleJob,roleLevel,serverID,roleType,roleSex,serverState,extra);
    }

    static public void mbiLoginSuccess(String arg1, String arg2) {
        // Both arguments pass through unchanged.
        mContext.mbiLoginSuccess(arg1,arg2);
    }
}

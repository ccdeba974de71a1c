package com.g8z.rm1.dvp7;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.g8z.rm1.dvp7";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.21005.8";
  // Field from product flavor: huawei
  public static final String projectName = "宝宝cn-A1：宝宝成长记录"; //项目名
  public static final String bugly_key = "YOUR_BUGLY_KEY"; //bugly ID
  public static final String appid = "YOUR_APP_ID"; //appid
  public static final String secretkey = "YOUR_SECRET_KEY"; //秘钥
  // Field from default config.
  public static final String app_icon = "@mipmap/ic_launcher";
  public static final String app_round_icon = "@mipmap/ic_launcher_round";

  public static final String[] relyVersion = {
      "    implementation fileTree(include: ['*.jar','*.aar'], dir: 'libs')",
      "    implementation 'androidx.appcompat:appcompat:1.3.1'", //兼容
      "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'", // 布局
      "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
      "    implementation 'com.google.android.material:material:1.4.0'", //兼容
      "    implementation 'org.litepal.android:core:2.0.0'", // 数据库
      "    implementation 'androidx.multidex:multidex:2.0.1'",//分包
      "    implementation 'org.apache.httpcomponents:httpclient-android:4.3.5'",
      "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.5'", //支付
      "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.9.3'", //SDK
      "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:3.1.8'",  //广告SDK
      "    implementation 'com.jakewharton:butterknife:10.1.0'",
      "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
      "    implementation 'com.github.open-android:WheelPicker:v1.0.0'", //选择滚动框
      "    implementation 'com.yarolegovich:discrete-scrollview:1.4.9'", //特效滚动
      "    implementation 'com.muddzdev:styleabletoast:2.2.3'", //吐司
      "    implementation 'com.github.huburt-Hu:NewbieGuide:v2.4.0'",  // 新手引导
      "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
      "    implementation 'skin.support:skin-support:4.0.5'                   // skin-support", //换肤
      "    implementation 'skin.support:skin-support-appcompat:4.0.5'         // skin-support 基础控件支持", //换肤
      "    implementation 'skin.support:skin-support-design:4.0.5'            // skin-support-design material design 控件支持[可选]", //换肤
      "    implementation 'skin.support:skin-support-cardview:4.0.5'          // skin-support-cardview CardView 控件支持[可选]", //换肤
      "    implementation 'pl.droidsonroids.gif:android-gif-drawable:1.2.18'", // gif支持
      "    implementation 'com.github.androidquery:androidquery:0.26.9'",
      "    implementation 'mobi.oneway.common:core:1.0.6'",
      "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
      "    implementation 'com.airbnb.android:lottie:3.6.1'",    //json动画支持
      "    implementation 'org.greenrobot:eventbus:3.2.0'",   //数据传递
      "    implementation 'com.googlecode.mp4parser:isoparser:1.1.21'",
      "    implementation 'org.jcodec:jcodec-android:0.1.9'",
      "    implementation 'com.github.xiaoyifan6:videocreator:1.0.1'",
      "    implementation 'com.github.yangjie10930:EpMedia:v0.9.2'",
      "    implementation 'com.ms:Banner-androidx:2.3.17'",    //banner
      "    implementation 'com.squareup.picasso:picasso:2.5.2'",   //图片加载
      "    implementation 'com.github.goweii:AnyLayer:2.5.0'", // 弹窗库
      "    implementation 'com.github.bumptech.glide:glide:4.9.0'",
      "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'", //刘海屏
      "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'", //粒子
      "    implementation 'com.ifadai:particlesmasher:1.0.1'", //粒子
      // 阿里云OSS
      "    implementation 'com.aliyun.dpa:oss-android-sdk:+'",
      // 自建模块
      "    implementation project(':cameralibrary')",
      "    implementation project(':facedetectlibrary')",
      "    implementation project(':landmarklibrary')",
      "    implementation project(':filterlibrary')",
      "    implementation project(':imagelibrary')",
      "    implementation project(':pickerlibrary')",
      "    implementation project(':utilslibrary')",
      // 极光
      "    implementation 'cn.jiguang.sdk:jcore:3.3.0'",
      "    implementation 'cn.jiguang.sdk:janalytics:2.1.4'",
      "    implementation 'cn.jiguang.sdk:jpush:4.7.2'",
      // 推送厂商通道
      "    implementation 'com.huawei.hms:push:6.1.0.300'",
      "    implementation 'cn.jiguang.sdk.plugin:huawei:4.7.2'",
      "    implementation 'cn.jiguang.sdk.plugin:xiaomi:4.7.2'",
      "    implementation 'cn.jiguang.sdk.plugin:oppo:4.7.2'",
      "    implementation 'cn.jiguang.sdk.plugin:vivo:4.7.2'",
      "    implementation 'cn.jiguang.sdk.plugin:meizu:4.7.2'",
      "        if (line.contains('implementation')) {"
  };
}

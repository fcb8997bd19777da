/*
 * Lists the fixed outcomes of a spell game: whether it passed, the honor level held afterward, and
 * the result texts, whose details embed img tags naming drawables. A constant crosses a Parcel as
 * its name only and is rebuilt by valueOf, so renaming one breaks reading older parcels.
 */
package com.lantevio.refactor.ui.spell

import android.os.Parcel
import android.os.Parcelable

/**
 * honorLevel runs 0 to 2 and, for both successes and failures, is the level the player holds after
 * the game.
 */
enum class SpellGameResult(val isSuccess:Boolean, val honorLevel:Int, val honorString:String, val details:String, val startDetails: String, val endDetails: String) : Parcelable {
    FIRST_NONG_SUCCESS(true, 0, "学农学位", "快去挑战学霸学位 <img src=pic_x_xueba />，对速度和准确率有更高的要求吆~", "挑战学霸","下一步"),
    FIRST_BA_SUCCESS(true, 1, "学霸学位", "快去挑战学神学位 <img src=pic_x_xueshen /> ，对速度和准确率有更高的要求吆~", "挑战学神","下一步"),
    /**
     * Same field values as FIRST_BA_SUCCESS; only the name differs.
     */
    N_BA_SUCCESS(true, 1, "学霸学位", "快去挑战学神学位 <img src=pic_x_xueshen /> ，对速度和准确率有更高的要求吆~", "挑战学神","下一步"),
    /**
     * startDetails is empty because no higher level follows.
     */
    N_SHENG_SUCCESS(true, 2, "学神学位", "走上人生巅峰！", "", "下一步"),
    N_NONG_FAIL(false, 0, "学农学位", "很遗憾，闯关学霸学位 <img src=pic_x_xueba /> 失败，当前等级学农学位 <img src=pic_x_xuenong /> ；学霸学位对准确率有更高的要求吆！你离学霸学位 <img src=pic_x_xueba /> 只差一步之遥。快去挑战吧！", "挑战学霸","下一步"),
    N_BA_FAIL(false, 1, "学霸学位", "很遗憾，闯关学神学位 <img src=pic_x_xueshen /> 失败，当前等级学霸学位 <img src=pic_x_xueba /> ；学神学位对准确率有更高的要求吆！你离学神学位 <img src=pic_x_xueshen /> 只差一步之遥。快去挑战吧！", "挑战学神","下一步"),
    N_SHENG_FAIL(false, 2, "学神学位", "很遗憾，闯关学神学位 <img src=pic_x_xueshen /> 失败，当前等级学神学位 <img src=pic_x_xueshen />。", "挑战学神","下一步");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<SpellGameResult> {
        override fun createFromParcel(parcel: Parcel): SpellGameResult {
            // Throws if the string read is null or matches no constant name.
            return SpellGameResult.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SpellGameResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = SpellGameResult.Creator()
    }
}

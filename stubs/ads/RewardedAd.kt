// Stand-in for the rewarded-ad service, which is not rebuilt: an ad loads at once, and showing a
// loaded ad grants its reward.
package ads

class RewardedAd {
    var isLoaded = false
        private set

    fun load() {
        isLoaded = true
    }

    fun show(onReward: () -> Unit) {
        check(isLoaded) { "no ad loaded" }
        isLoaded = false
        onReward()
    }
}

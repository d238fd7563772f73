#!/usr/bin/env bash
# build/run.sh test           builds the app and runs its tests
# build/run.sh start [ACTIVITY]  builds the app and starts it under Robolectric as a launcher does,
#                             with the stub servers running: the launcher activity SplashScreen (the
#                             older generation) or MainActivity (the newer one); saves
#                             build/app/target/screens/launch-ACTIVITY.png
# Extra arguments go to Maven. Installs Debian's aapt and framework-res first when they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -x /usr/bin/aapt ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res) >/dev/null
fi
what="${1:-test}"; shift || true
case "$what" in
  test) exec mvn -B clean verify "$@" ;;
  start) activity="${1:-SplashScreen}"; shift || true
         mvn -B -q clean verify -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch="$activity" "$@"
         ls -1 "$PWD"/build/app/target/screens/*.png ;;
  *) echo "usage: build/run.sh test|start [maven args]" >&2; exit 2 ;;
esac

package app.shapes

// The colour-setting previews under the names the setting rows use: the twelve-face megaminx net
// and the six-face cube net
typealias MegaminxView = PentagonColorView
typealias CubeSettingView = SquareColorView

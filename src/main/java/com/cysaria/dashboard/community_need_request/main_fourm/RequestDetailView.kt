/*
 * Renders one step of the community need request form inside a rounded card. The view holds no
 * state of its own: every field shows a value read from CommunityNeedRequestViewState, and every
 * user change goes to a CommunityNeedRequestViewModel setter, so a field only changes after the
 * view model updates the state and the screen recomposes. Control runs down the form. A service
 * tab fetches the dropdown values, the chosen item fills the enhancement text, and the yes/no
 * answer decides whether a second time picker is composed. The children of the inner Column appear
 * on screen in the order they are written.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.passport.dateOfBirth.CommonDateOfBirthTextInputComponent
import com.cysaria.common.components.passport.dateOfBirth.CommonTimePickerTextInputComponent
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.components.yesNo.YesNoLayoutComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.gray_color_80
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.dashboard.R

// Lays out the community need request form inside a card.
@Composable
internal fun RequestDetailView(
    viewModel: CommunityNeedRequestViewModel,
    viewState: CommunityNeedRequestViewState
) {
            // The card has only start, top and end padding, so whatever sits below it sets the gap
            // under the form.
            Card(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
             shape = RoundedCornerShape(6.dp)
            ) {

                // The Column's own Modifier is bare, so it adds no inset of its own. Each child
                // sets its own horizontal padding: 4 dp for the header row and 16 dp for most of
                // the fields. Moving a field into or out of a padded Column changes its alignment
                // with the rest of the form.
                Column(modifier = Modifier, verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start){

                    // Clip comes before background, so the grey fill follows the rounded top
                    // corners. The bottom edge stays square.
                    Row(modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(44.dp)
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                        )
                        .background(color_F6F6F6),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row's 4 dp start padding plus this 12 dp gives a 16 dp inset from
                        // the card edge. That matches the 16 dp start padding of the labels and
                        // fields below, so the header title lines up with them.
                        Text(
                            modifier = Modifier
                                .padding(  start = 12 .dp),
                            text = stringResource(R.string.str_your_main_info),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 14.sp,
                            )
                        )
                        // This label comes from the com.cysaria.alharees resources, not this module's
                        // R, so renaming or removing it there breaks this screen.
                        Text(
                            modifier = Modifier
                                .padding(start = 2.dp),
                            text = stringResource(com.cysaria.alharees.R.string.mandatory),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = gray_color_80,
                                fontSize = 14.sp
                            )
                        )
                        // The weighted spacer takes the leftover width and pushes the step counter
                        // to the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        // The counter is always "1/2". The current step is drawn black and the
                        // total grey, and nothing in the view state changes these numbers.
                        Text(
                            modifier = Modifier
                                .padding( end = 12.dp),
                            text = buildAnnotatedString {
                                // withStyle applies the span colour only to the text appended
                                // inside its block. The style ends as soon as the block returns,
                                // so later appends do not inherit pure_black_color.
                                withStyle(style = SpanStyle(color = pure_black_color)){
                                    append("1")
                                }
                                // The slash sits outside any span, so its colour comes from the
                                // Text's own style (bodyRegular with 14 sp). It does not take the
                                // black of the digit before it or the grey of the one after it.
                                append("/")
                                withStyle(style = SpanStyle(color = gray_color_80)){
                                    append("2")
                                }
                            },
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 14.sp
                            )
                        )

                    }

                    // This section label uses start and top padding only, so its left edge meets
                    // the 16 dp inset of the fields. The tabs directly below set their own
                    // spacing.
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp,
                                top = 16.dp,
                            ),
                        text =  stringResource(R.string.spr_please_specify_the_service),
                        style = RtaOneTheme.typography.body1Bold.copy(
                            color = gray_color_80,
                            fontSize = 12.sp
                        )
                    )

                        // Only the exact tab value "community" loads the COMMUNITY list. Any other
                        // value, including an unexpected one, loads CONSULTATION.
                        CustomTabs(
                            onTabSelected = { selectedOption ->
                                if(selectedOption == "community"){
                                    // The tab callback only asks the view model for a new list.
                                    // Nothing here clears viewState.selectedListItem, so whether
                                    // an earlier pick survives a tab switch depends on
                                    // getDropDownValuesForCommunityNeedRequest.
                                    viewModel.getDropDownValuesForCommunityNeedRequest("COMMUNITY")

                                }
                                else{
                                    viewModel.getDropDownValuesForCommunityNeedRequest("CONSULTATION")
                                }
                            }
                        )

                  // This Column pads only the sides, so the request type picker sits directly
                  // under the tabs. getSelectedItem is a lambda, so the component reads
                  // viewState.selectedListItem whenever it calls it rather than at composition.
                  // Each list entry is labelled through TouchpointLabel, and a pick is reported to
                  // setSelectedValue.
                  Column(modifier = Modifier
                      .padding(
                          start = 16.dp,
                          end = 16.dp
                      ),
                      verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                      // Until the view model has loaded values, a null list is shown as empty. The
                      // isErrorList lambda returns true for any non-empty input.
                      CommonTextInputWithDropDownIconAndListSheetComponent(

                          title = "${stringResource(R.string.spr_please_specify_the_request_type)}*",
                          placeholder = stringResource(R.string.spr_select_the_service),
                          items = viewState.dropDownListData ?: emptyList(),
                          itemLabel = { TouchpointLabel(it) },
                          getSelectedItem = { viewState.selectedListItem },
                          onClickListener = { viewModel.setSelectedValue(it) },
                          canShowBottomSheet = { it.isNotEmpty() },
                      )
                  }

                        // The enhancement row has an empty onClick, so tapping it does nothing.
                        // Its text changes only when viewState.selectedListItem changes through
                        // the picker above. The Column has no top padding, so it sits tight under
                        // the request type picker.
                        Column(modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp
                            ),
                            verticalArrangement = Arrangement.Top){

                          // This shows the selected item's reason. When nothing is selected, or
                          // the reason is null, it falls back to the placeholder string.
                          CustomDropDown(
                              stringResource(R.string.spr_please_specify_the_enhancement_request),
                              viewState.selectedListItem?.reason ?: stringResource(R.string.spr_select_enhancement_request),
                              valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                                  color = gray_color_80,
                                  fontSize = 12.sp,
                                  platformStyle = PlatformTextStyle(includeFontPadding = false)
                              ),
                              onClick = { }
                          )

                        }

                        // The date input takes its arguments by position: getter, setter, label
                        // with a trailing "*", placeholder and the flag true. The placeholder
                        // comes from com.cysaria.common.R, another module, so that string must
                        // stay there for this screen to build.
                        Column(modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            verticalArrangement = Arrangement.Top){
                            // The date is read from viewState.incidentDate; a pick is stored there
                            // through viewModel.setDateOfBirth.
                            CommonDateOfBirthTextInputComponent(
                                { viewState.incidentDate },
                                { viewModel.setDateOfBirth(it) },
                                stringResource(R.string.spr_select_incident_date) + "*",
                                stringResource(com.cysaria.common.R.string.placeholder_delivery_date),
                                true
                            )
                                  }


                        // The placeholder "HH:MM" is a literal rather than a string resource, so
                        // it reads the same in every app language. The callback time picker
                        // further down uses the same literal.
                        Column(modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp
                            ),
                            verticalArrangement = Arrangement.Top){
                            // The time is read from viewState.selectIncidentTime and written
                            // through viewModel.setSelectedTime. The trailing positional false differs from
                            // the true passed to the date input above.
                            CommonTimePickerTextInputComponent(
                                getSelectedValue = { viewState.selectIncidentTime },
                                setSelectedValue = {  time ->
                                    viewModel.setSelectedTime(time)
                                 },
                                label = stringResource(R.string.spr_please_specify_the_incident_time)+"*",
                                placeholder = "HH:MM",
                                false,
                                )
                        }



                        // This question uses the same grey, bold, 12 sp style as the service label
                        // above, but adds end padding so a long translation wraps inside the
                        // card's 16 dp inset.
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp
                                ),
                            text = stringResource(R.string.spr_do_you_require_a_callback_for_the_final_resolution),
                            style = RtaOneTheme.typography.body1Bold.copy(
                                color = gray_color_80,
                                fontSize = 12.sp
                            )
                        )



                        // A tap goes to setCallBackTimeRequired, and the component only shows the
                        // new choice once viewState.isCallBackTimeRequired changes. That same
                        // state value controls whether the callback time block below is composed,
                        // so the yes/no choice and the picker cannot get out of step.
                        YesNoLayoutComponent(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            selectedYesNoEnum = viewState.isCallBackTimeRequired,
                            onItemClicked = { value -> viewModel.setCallBackTimeRequired(value) },
                        )

                        // The callback time picker is composed only for YES. For NO or no answer
                        // it is just hidden, and nothing here clears the callback time.
                        if(viewState.isCallBackTimeRequired == YesNoEnum.YES){
                            // Because this Column sits inside the if, switching away from YES
                            // removes it from composition. Switching back creates it again, and it
                            // reads viewState.callbackTime afresh, so whatever value the view
                            // model still holds reappears.
                            Column(modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp
                                ),
                                verticalArrangement = Arrangement.Top){
                                // Unlike the incident fields, this title gets no "*".
                                CommonTimePickerTextInputComponent(
                                    getSelectedValue = { viewState.callbackTime },
                                    setSelectedValue = {  time ->
                                        viewModel.setCallbackTime(time)
                                    },
                                    label = stringResource(R.string.spr_callback_time),
                                    placeholder = "HH:MM",
                                    false,
                                )
                            }
                        }
                    // The explicit color argument takes precedence over any colour in
                    // headingTwoRegular, so this title is color_53565A whatever the theme style
                    // says. Only the font size is overridden in the style copy.
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp
                            ),
                        text =  stringResource(R.string.spr_request_description)+"*",
                        color = color_53565A,
                        style = RtaOneTheme.typography.headingTwoRegular.copy(
                            fontSize = 12.sp
                        ),
                        )

                    // The border colour is read from the view state on every recomposition, so any
                    // error highlighting has to come through descriptionBorderColor.
                    var colorDescription = viewState.descriptionBorderColor
                        // The field is multi-line but uses ImeAction.Done, so the keyboard action
                        // hides the keyboard instead of inserting a newline. Every edit goes
                        // straight to the view model with no length check here.
                        TextField(
                            value = viewState.requestDescription,
                            onValueChange = {
                                viewModel.setRequestDescription(it)
                            },
                            enabled = true,
                            placeholder = {Text("")},
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = hideKeyboard(),
                            singleLine = false,
                            shape = RoundedCornerShape(10),
                            colors = TextFieldDefaults.colors(
                                disabledTextColor = Color.Transparent,
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                disabledContainerColor = Color.White,
                                cursorColor = gray_color_100,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(170.dp)
                                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp)
                                .border(width = 1.dp, color = colorDescription, shape = RoundedCornerShape(6.dp))
                        )

                    // This text only states the 100–3000 character rule. The field above does not
                    // enforce it.
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                        text = stringResource(R.string.spr_description_must_be_between_100_and_3000_characters),
                        style = RtaOneTheme.typography.body1Bold.copy(
                            color = gray_color_80,
                            fontSize = 12.sp))

                    }


            }
}

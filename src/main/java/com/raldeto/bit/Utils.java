/*
 * Builds the data lists for the app's screens (books, subjects with credits, sub subjects,
 * modules, holidays and question papers) from one JSON asset. Every extractor calls
 * loadJSONFromAsset, parses the whole document again and walks a fixed path: the college key, then
 * "branch", then the branch key, then "course structure" or "question bank", then the "semister"
 * array. That array is indexed by the 1-based semester number minus one. No state is shared
 * between calls except the asset name. A JSONException anywhere is logged, and the method returns
 * whatever it had collected up to that point, so a list can be partial or empty.
 */
package com.raldeto.bit;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Asset name read by loadJSONFromAsset on every call. It is a non-final static, so assigning
     * it redirects every later extraction.
     */
    static  String JSON_File = "college.json";

   /**
    * Reads the whole asset in one read into a buffer sized by available() and decodes it as UTF-8.
    * On IOException it prints the trace and returns null instead of throwing, so callers get null
    * rather than an exception when the asset cannot be opened.
    */
   public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(JSON_File);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    //extract subject wise book without sub-subjects
    public static ArrayList<BookDetails> extractExpandableBooksFromJson(Context context,String collage_name,String branch_name, int sem_number,String subject_name,String booksKey){
        // Stays empty unless a matching subject is found. If a book entry fails partway through,
        // the books already added are still returned.
        ArrayList<BookDetails> bookList = new ArrayList<>();

        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(collage_name);

            //branch
            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);
            //getting sub -> course structure
            JSONObject course_structure =  branch.getJSONObject("course structure");
            Log.e("JSON", " course structure: "+ String.valueOf(branch.has("course structure")));
            //getting course structure  -> semester  - in a single array - all subject on a single array
            JSONArray semester =course_structure.getJSONArray("semister");
            Log.e("JSON", "semister : "+ String.valueOf(course_structure.has("semister")));
            // Callers pass 1-based semesters, so semester 1 reads index 0. A value of 0 or one
            // past the array's end makes getJSONArray throw JSONException, which leads to an empty
            // list.
            int sem_index = sem_number -1;
            Log.e("JSON", "semister index : before" );
            JSONArray sem = semester.getJSONArray(sem_index);

            Log.e("JSON", "semister index : after" );
            Log.e("JSON", "semister index : "+ semester.getJSONArray(sem_index));

            boolean found = false;
            for(int i=0;i<sem.length();i++) {
                JSONObject jsonObject = sem.getJSONObject(i);
                // optString yields "" for an entry with no "subject code", so such entries simply
                // fail the comparison instead of aborting the scan. The subject_name argument is
                // compared against this code field.
                String subject_code = jsonObject.optString("subject code");
                Log.e("JSON", "subject code : "+ String.valueOf(jsonObject.has("subject code")));
                // The comparison ignores case, so an argument "cs301" matches a stored "CS301".
                if (subject_code.equalsIgnoreCase(subject_name)) {
                    // booksKey picks which array of the matched subject is read. Every element
                    // must carry a "books" string, or the JSONException stops the loop at that
                    // element.
                    JSONArray array = jsonObject.getJSONArray(booksKey);
                    for(int j=0;j<array.length();j++){

                        JSONObject books = array.getJSONObject(j);
                        String book_name = books.getString("books");
                        bookList.add(new BookDetails(book_name));
                    }

                    found = true;
                }

                // Only the first matching subject is used; later entries with the same code are
                // never read.
                if (found) {
                    break;
                }
            }
        }
        catch (JSONException ex){
            Log.e("json_error", "error from extractCouseFromJson(Expandable)");
        }
        return bookList;
    }


    //books of a sub subject, read from its parent subject
    public static ArrayList<BookDetails> extractExpandableListSubSubjectsBooksFromJson(Context context,String collage_name,String branch_name, int sem_number,String subject_name,String book_code,String book_key){
        ArrayList<BookDetails> bookList = new ArrayList<>();

        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(collage_name);

            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);

            JSONObject course_structure =  branch.getJSONObject("course structure");
            JSONArray semester =course_structure.getJSONArray("semister");
            int index_semister = sem_number -1;
            JSONArray sem = semester.getJSONArray(index_semister);

            boolean found = false;
            for (int i = 0; i < sem.length(); i++) {
                JSONObject object = sem.getJSONObject(i);
                // Here the parent is chosen by "subject name" using a case-sensitive equals,
                // unlike the case-insensitive code match below.
                if(!object.optString("subject name").equals(subject_name)){
                    continue;
                }
                // A parent found by name must have a "sub subjects" array, or the whole lookup
                // ends in the catch.
                JSONArray array = object.getJSONArray("sub subjects");
                for(int j=0;j<array.length();j++){
                    JSONObject subject = array.getJSONObject(j);
                    // fails with JSONException when the sub subject has no name
                    subject.getString("subject name");
                    String code = subject.getString("subject code");
                    // The sub subject is chosen by case-insensitive code, but the books are read
                    // from the parent object under book_key, not from the sub subject itself.
                    if(code.equalsIgnoreCase(book_code)){
                        JSONArray array_module = object.getJSONArray(book_key);
                        for(int k = 0;k < array_module.length();k++){

                            JSONObject books = array_module.getJSONObject(k);
                            String book_name = books.getString("books");
                            bookList.add(new BookDetails(book_name));
                        }
                        found =true;
                    }
                    // This break leaves only the sub subject loop, and the outer loop keeps
                    // scanning. Because found stays true, any later parent with the same name is
                    // checked against its first sub subject only, and its books are added again if
                    // that code matches.
                    if(found)
                        break;
                }

            }
        }
        catch (JSONException ex){
            Log.e("json_error", "error at extractSubSubjectsFromJson");
        }
        return bookList;
    }

    //parsing for expandable list - main subjects with their credits
    public static ArrayList<TitleParent> extractExpandableCourseStructureFromJson(Context context,String college_name,String branch_name,int sem_number){
        // Gets one TitleParent per semester entry. There is no filtering, and sub subjects are not
        // expanded.
        ArrayList<TitleParent> subjectList = new ArrayList<>();
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(college_name);

            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);

            JSONObject course_structure =  branch.getJSONObject("course structure");
            JSONArray semester =course_structure.getJSONArray("semister");
            JSONArray sem = semester.getJSONArray(sem_number-1);

            for(int i=0;i<sem.length();i++){
                JSONObject jsonObject = sem.getJSONObject(i);
                // optString turns each missing field into "", so an incomplete entry still yields
                // a TitleParent instead of ending the loop.
                String subject_code = jsonObject.optString("subject code");
                String subject_name = jsonObject.optString("subject name");
                String subject_credit = jsonObject.optString("credit");
                subjectList.add(new TitleParent(subject_name,subject_code,subject_credit));
            }

        }
        catch (JSONException ex){
            Log.e("json_error", "error from extractCouseWithCreditFromJson");
        }
        return subjectList;
    }

    //extractTotal Credit from JSON File
    public static double extractTotalCreditFromJson(Context context,String college_name,String branch_name,int sem_number ){
        // Stays 0 when the semester cannot be reached. If an entry fails partway through, the sum
        // of the credits read so far is returned.
        double sum = 0;
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);

            //college name
            JSONObject college = root.getJSONObject(college_name);

            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);

            JSONObject course_structure =  branch.getJSONObject("course structure");
            JSONArray semester =course_structure.getJSONArray("semister");
            JSONArray sem = semester.getJSONArray(sem_number-1);

            for(int i=0;i<sem.length();i++) {
                JSONObject jsonObject = sem.getJSONObject(i);
                String subject_credit = jsonObject.optString("credit");
                // Trimming lets values such as " 4 " parse. After trimming, "", "Non-credit" and
                // "NC" each count as 0. For example, credits "3", " 4 " and "NC" sum to 7.0.
                subject_credit = subject_credit.trim();
                // Double.parseDouble throws NumberFormatException for any other non-numeric text.
                // That exception is not a JSONException, so it is not caught here and reaches the
                // caller.
                double credits = ((!subject_credit.equals("") && subject_credit != null && !subject_credit.equals("Non-credit") && !subject_credit.equals("NC")&&!subject_credit.isEmpty()))?Double.parseDouble(subject_credit):0;
                sum = sum+credits;
            }
        }
        catch(JSONException ex){
            Log.e("json_error", "error from extractCouseWithCreditFromJson");
        }
        return sum;
    }


    //parsing for expandable list - sub subject(course description info)
    public static ArrayList<CourseDescriptionDetails> extractExpandableCourseFromJson(Context context, String collage_name, String branch_name, int sem_number, String subject_name){

        // Gives one row per module of the first subject whose code matches subject_name, ignoring
        // case. It stays empty when there is no match.
        ArrayList<CourseDescriptionDetails> courseDescriptionList = new ArrayList<>();

        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(collage_name);

            //branch
            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);
            //getting sub -> course structure
            JSONObject course_structure =  branch.getJSONObject("course structure");
            Log.e("JSON", " course structure: "+ String.valueOf(branch.has("course structure")));
            //getting course structure  -> semester  - in a single array - all subject on a single array
            JSONArray semester =course_structure.getJSONArray("semister");
            Log.e("JSON", "semister : "+ String.valueOf(course_structure.has("semister")));
            int sem_index = sem_number -1;
            Log.e("JSON", "semister index : before" );
            JSONArray sem = semester.getJSONArray(sem_index);

            Log.e("JSON", "semister index : after" );
            Log.e("JSON", "semister index : "+ semester.getJSONArray(sem_index));

            boolean found = false;
            for(int i=0;i<sem.length();i++) {
                JSONObject jsonObject = sem.getJSONObject(i);
                String subject_code = jsonObject.optString("subject code");
                Log.e("JSON", "subject code : "+ String.valueOf(jsonObject.has("subject code")));
                if (subject_code.equalsIgnoreCase(subject_name)) {
                    // The matched subject must have a "subject name". That name is repeated in
                    // every row so each module row carries its parent subject.
                    String subName = jsonObject.getString("subject name");
                    JSONArray array = jsonObject.getJSONArray("modules");
                    Log.e("JSON", "modules : "+ String.valueOf(jsonObject.has("modules")));
                    for(int j=0;j<array.length();j++){

                        JSONObject course = array.getJSONObject(j);
                        // Each module object must hold a "course" string. A missing one stops the
                        // list at that module.
                        String course_name = course.getString("course");
                        courseDescriptionList.add(new CourseDescriptionDetails(subName,course_name));
                    }
                    found = true;
                }

                if (found) {
                    break;
                }
            }
        }
        catch (JSONException ex){
            Log.e("json_error", "error from extractCouseFromJson(Expandable)");
        }
        return courseDescriptionList;
    }

    //[parsing for expandable list] extract sub subjects list
    public static ArrayList<CourseDetails> extractExpandableListSubSubjectsFromJson(Context context,String subId,String collage_name,String branch_name,int sem_number){
        // Collects sub subjects from every semester entry whose "subject name" equals subId
        // exactly. There is no break, so two entries with the same name both contribute.
        ArrayList<CourseDetails> subSubjects = new ArrayList<>();
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(collage_name);

            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);

            JSONObject course_structure =  branch.getJSONObject("course structure");
            JSONArray semester =course_structure.getJSONArray("semister");
            int index_semister = sem_number -1;
            JSONArray sem = semester.getJSONArray(index_semister);
            // These are reassigned for each sub subject and only carry values into the
            // CourseDetails constructor.
            String subSubjectName = "", subSubCode ="";
            for (int i = 0; i < sem.length(); i++) {
                JSONObject object = sem.getJSONObject(i);
                if(!object.optString("subject name").equals(subId)){
                    continue;
                }
                JSONArray array = object.getJSONArray("sub subjects");
                for(int j=0;j<array.length();j++){
                    JSONObject subject = array.getJSONObject(j);
                    // Both fields are read with getString, so a sub subject missing either one
                    // ends the whole extraction and returns only the sub subjects added before it.
                    subSubjectName = subject.getString("subject name");
                    subSubCode = subject.getString("subject code");
                    subSubjects.add(new CourseDetails(subSubjectName,subSubCode));
                }
            }
        }
        catch (JSONException ex){
            Log.e("json_error", "error at extractSubSubjectsFromJson");
        }
        return subSubjects;
    }

    //[parsing for expandable list] extract sub subject course
    public static ArrayList<CourseDescriptionDetails> extractExpandableListSubSubjectsCourseFromJson(Context context, String collage_name, String branch_name, int sem_number, String subId, String subSubCode){
        // Three lookups narrow the result in turn: the parent by exact name subId, then the sub
        // subject by case-insensitive code subSubCode, then that sub subject's own "modules"
        // array.
        ArrayList<CourseDescriptionDetails> subSubjectsCourseDescription = new ArrayList<>();
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(collage_name);

            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);

            JSONObject course_structure =  branch.getJSONObject("course structure");
            JSONArray semester =course_structure.getJSONArray("semister");
            int index_semister = sem_number -1;
            JSONArray sem = semester.getJSONArray(index_semister);

            boolean found = false;
            for (int i = 0; i < sem.length(); i++) {
                JSONObject jsonObject = sem.getJSONObject(i);
                if(!jsonObject.optString("subject name").equals(subId)){
                    continue;
                }
                JSONArray array = jsonObject.getJSONArray("sub subjects");
                for(int j=0;j<array.length();j++) {
                    JSONObject subject = array.getJSONObject(j);
                    // The name is read before the code check, so any sub subject without a name
                    // aborts the search even when it is not the one sought.
                    String subName = subject.getString("subject name");
                    String code = subject.getString("subject code");
                    if(code.equalsIgnoreCase(subSubCode)){
                        // Unlike the books lookup, modules come from the matched sub subject
                        // itself. Each row pairs the sub subject's name with one module's
                        // "course".
                        JSONArray array_module = subject.getJSONArray("modules");
                        for(int k = 0;k < array_module.length();k++){

                            JSONObject course = array_module.getJSONObject(k);
                            String course_name = course.getString("course");
                            subSubjectsCourseDescription.add(new CourseDescriptionDetails(subName, course_name));
                        }
                        found =true;
                    }
                    // The break leaves only the inner loop. Later parents named subId are still
                    // visited, but with found true each stops after its first sub subject.
                    if(found)
                        break;
                }

            }
        }
        catch (JSONException ex){
            Log.e("json_error", "error at extractSubSubjectsFromJson");
        }
        return subSubjectsCourseDescription;
    }

    //extract Calender Details from .json file
    public static ArrayList<HolidayDetails> extractCalenderFromJson(Context context){
        // The calendar is stored at the root, not under a college. "month" is an array of arrays,
        // one inner array per month in order.
        ArrayList<HolidayDetails> holidayDetails = new ArrayList<>();
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            JSONObject calender = root.getJSONObject("calender");
            JSONArray monthArray = calender.getJSONArray("month");
            // The outer index is the 0-based month, so the third inner array produces
            // HolidayDetails with month 3.
            for(int i=0;i<monthArray.length();i++){
                JSONArray currentMonthArray = monthArray.getJSONArray(i);
                for(int j=0;j<currentMonthArray.length();j++){
                    JSONObject jsonObject = currentMonthArray.getJSONObject(j);
                    // Each holiday entry must provide name, date, day and count. Any missing one
                    // stops the whole extraction at that entry.
                    String name = jsonObject.getString("name");
                    String date = jsonObject.getString("date");
                    String day = jsonObject.getString("day");
                    String count = jsonObject.getString("count");
                    holidayDetails.add(new HolidayDetails(name,date,day,count,i+1));
                }
            }
        }
        catch (JSONException ex){
            Log.e("json_error", "error from extractTotalCreditFromJson");
        }
        return holidayDetails;
    }

    //extract Calender Details of one month (1-based) from .json file
    public static ArrayList<HolidayDetails> extractCalenderFromJson(Context context,int month){
        ArrayList<HolidayDetails> holidayDetails = new ArrayList<>();
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            JSONObject calender = root.getJSONObject("calender");
            JSONArray monthArray = calender.getJSONArray("month");

            // month is 1-based, so 1 reads index 0. A month outside the array's range throws
            // JSONException and yields an empty list.
            JSONArray currentMonthArray = monthArray.getJSONArray(month-1);
            for(int i=0;i<currentMonthArray.length();i++){
                JSONObject jsonObject = currentMonthArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String date = jsonObject.getString("date");
                String day = jsonObject.getString("day");
                String count = jsonObject.getString("count");
                holidayDetails.add(new HolidayDetails(name,date,day,count,month));
            }

        }
        catch (JSONException ex){
            Log.e("json_error", "error from extractTotalCreditFromJson(month count)");
        }
        return holidayDetails;
    }

    //extract subject names for the question bank, sub subjects expanded and labs left out
    public static ArrayList<String> extractCourseStructureQuestionBank(Context context,String college_name,String branch_name,int sem_number){
        // Sub subjects replace their parent's name in the result. A subject without sub subjects
        // is kept only if no space-separated word in its name is "LAB".
        ArrayList<String> SubjectNamesList = new ArrayList<>();
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(college_name);

            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);

            JSONObject course_structure =  branch.getJSONObject("course structure");
            JSONArray semester =course_structure.getJSONArray("semister");

            JSONArray sem = semester.getJSONArray(sem_number-1);

            for(int i=0;i<sem.length();i++){
                JSONObject jsonObject = sem.getJSONObject(i);

                String subject_name = jsonObject.optString("subject name");

                // When sub subjects exist, the parent's own name is not added. The sub subject
                // names are added without the LAB check, and a missing name becomes "" through
                // optString.
                if(jsonObject.has("sub subjects")){

                    JSONArray subSubArray = jsonObject.getJSONArray("sub subjects");
                    for (int j = 0; j < subSubArray.length(); j++) {
                        String subSubName = subSubArray.getJSONObject(j).optString("subject name");
                        SubjectNamesList.add(subSubName);
                    }

                }
                else{

                    // Splitting on single spaces makes the check whole-word and case-sensitive.
                    // "PHYSICS LAB" is dropped, while "Physics Lab" and "LABS" are kept.
                    String[] nameArray = subject_name.split(" ");
                    List<String> nameArrayList = Arrays.asList(nameArray);
                    if(!nameArrayList.contains("LAB")){
                        SubjectNamesList.add(subject_name);
                    }
                }
            }

        }
        catch (JSONException ex){
            Log.e("json_error", "error from extractCouseWithCreditFromJson");
        }
        return SubjectNamesList;
    }

    //extract the question papers of one subject and exam
    public static ArrayList<QuestionPaper> extractQuestionPapersFromJson(Context context,String college_name,String branch_name,int sem_number,String subject_name,String exam){
        ArrayList<QuestionPaper> questionPapers = new ArrayList<>();
        try{
            String json = loadJSONFromAsset(context);
            JSONObject root = new JSONObject(json);
            //college name
            JSONObject college = root.getJSONObject(college_name);

            JSONObject branch = college.getJSONObject("branch").getJSONObject(branch_name);

            // Question papers use the "question bank" branch instead of "course structure". Its
            // semester arrays hold flat paper entries, each tagged with a subject name and an
            // exam.
            JSONObject question_bank =  branch.getJSONObject("question bank");
            JSONArray semester =question_bank.getJSONArray("semister");
            JSONArray sem = semester.getJSONArray(sem_number-1);

            for(int i=0;i<sem.length();i++){
                JSONObject jsonObject = sem.getJSONObject(i);
                // Both the subject name and the exam must match exactly. Every matching entry is
                // collected, with no stop after the first.
                if(jsonObject.optString("subject name").equals(subject_name) && jsonObject.optString("exam").equals(exam)){
                    // A matching entry without "name" or "url" throws, which ends the scan and
                    // returns only the papers found before it.
                    questionPapers.add(new QuestionPaper(jsonObject.getString("name"),jsonObject.getString("url")));
                }
            }
        }
        catch (JSONException ex){
            Log.e("json_error", "error from extractQuestionPapersFromJson");
        }
        return questionPapers;
    }
}

package com.valvirex.v2.ui.business

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel.CategoryWithCount
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel.ContactWithCategories

/** Customers and categories: a category tab (add, rename, delete, expand to its contacts) and contacts grouped by category. */
@Composable
fun CustomerManagementScreen(
    onBack: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    viewModel: CustomerManagementViewModel = hiltViewModel(),
) {
    val categories by viewModel.categories.collectAsState()
    val contacts by viewModel.contacts.collectAsState()
    var tab by remember { mutableIntStateOf(0) }
    var nameDialog by remember { mutableStateOf<CategoryWithCount?>(null) } // a new category has id 0
    var assigning by remember { mutableStateOf<String?>(null) }
    Scaffold(topBar = {
        BusinessBackBar("고객 관리", onBack) {
            TextButton(onClick = { nameDialog = CategoryWithCount(CategoryEntity(name = ""), 0) }) { Text("분류 추가") }
        }
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            TabRow(selectedTabIndex = tab) {
                listOf("분류", "연락처").forEachIndexed { i, t -> Tab(selected = tab == i, onClick = { tab = i }, text = { Text(t) }) }
            }
            if (tab == 0) {
                // The restart body (CustomerManagementScreenContentLambda) renders the category tab through CategoryListTab.
                CustomerManagementScreenContentLambda(
                    categories, { nameDialog = it }, { viewModel.deleteCategory(it.category.id) },
                    onNavigateToDetail, viewModel, 0, 0,
                ).invoke(currentComposer, 0)
            } else {
                ContactsByCategoryTab(categories.map { it.category }, contacts, onNavigateToDetail) { assigning = it.phone }
            }
        }
    }
    nameDialog?.let { target ->
        var name by remember(target) { mutableStateOf(target.category.name) }
        AlertDialog(
            onDismissRequest = { nameDialog = null },
            title = { Text(if (target.category.id == 0L) "분류 추가" else "분류 이름 변경") },
            text = { OutlinedTextField(name, { name = it }, label = { Text("분류 이름") }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    if (target.category.id == 0L) viewModel.addCategory(name) else viewModel.renameCategory(target.category.id, name)
                    nameDialog = null
                }) { Text("확인") }
            },
            dismissButton = { TextButton(onClick = { nameDialog = null }) { Text("취소") } },
        )
    }
    assigning?.let { phone ->
        val contact = contacts.find { it.phone == phone }
        AlertDialog(
            onDismissRequest = { assigning = null },
            title = { Text(contact?.contact?.name ?: phone) },
            text = {
                Column {
                    categories.forEach { c ->
                        val checked = contact?.categories?.any { it.id == c.category.id } == true
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked, { viewModel.assignCategory(phone, c.category.id, it) })
                            Text(c.category.name)
                        }
                    }
                    if (categories.isEmpty()) Text("분류가 없습니다")
                }
            },
            confirmButton = { TextButton(onClick = { assigning = null }) { Text("닫기") } },
        )
    }
}

/** The category tab: each row expands (CategoryToggleClick) to the contacts of that category. */
@Composable
fun CategoryListTabContent(
    items: List<CategoryWithCount>,
    onEdit: (CategoryWithCount) -> Unit,
    onDelete: (CategoryWithCount) -> Unit,
    onContactClick: (String) -> Unit,
    viewModel: CustomerManagementViewModel? = null,
) {
    val expandedCategoryId = remember { mutableStateOf<Long?>(null) }
    val expandedContacts = remember { mutableStateOf<List<ContactWithCategories>>(emptyList()) }
    if (items.isEmpty()) return Text("분류가 없습니다. 분류를 추가하세요.", Modifier.padding(16.dp))
    @Suppress("UNCHECKED_CAST")
    LazyColumn(Modifier.fillMaxSize()) {
        items(
            items.size,
            key = CategoryListTabItemKey({ (it as CategoryWithCount).category.id }, items) as (Int) -> Any,
            contentType = CategoryListTabItemContentType({ "category" }, items),
        ) { index ->
            val cat = items[index]
            val isExpanded = expandedCategoryId.value == cat.category.id
            Row(
                Modifier.fillMaxWidth()
                    .clickable(onClick = CategoryToggleClick(isExpanded, cat, viewModel, expandedCategoryId, expandedContacts))
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("${if (isExpanded) "▾" else "▸"} ${cat.category.name} (${cat.count})", Modifier.weight(1f))
                TextButton(onClick = EditCategoryClick(onEdit, cat)) { Text("수정") }
                TextButton(onClick = DeleteCategoryClick(onDelete, cat)) { Text("삭제") }
            }
            if (isExpanded) {
                if (expandedContacts.value.isEmpty()) Text("연락처 없음", Modifier.padding(start = 40.dp, bottom = 8.dp))
                expandedContacts.value.forEach { c ->
                    Text(
                        "${c.contact.name}  ${c.phone}",
                        Modifier.fillMaxWidth().clickable(onClick = ContactPhoneClick(onContactClick, c))
                            .padding(start = 40.dp, top = 8.dp, bottom = 8.dp),
                    )
                }
            }
        }
    }
}

private val categoryListTabBody: @Composable (
    List<CategoryWithCount>, (CategoryWithCount) -> Unit, (CategoryWithCount) -> Unit, (String) -> Unit, CustomerManagementViewModel?,
) -> Unit = { items, onEdit, onDelete, onContactClick, viewModel -> CategoryListTabContent(items, onEdit, onDelete, onContactClick, viewModel) }

/**
 * The lowered (compiled) form of the category tab, as CustomerManagementScreenContentLambda calls it:
 * runs [CategoryListTabContent] in [composer] through the compiled invoke of a composable lambda, which takes the
 * composer and change flags after the five arguments. [default] is unused (every argument is passed).
 */
@Suppress("UNUSED_PARAMETER")
fun CategoryListTab(
    items: List<CategoryWithCount>,
    onEdit: (CategoryWithCount) -> Unit,
    onDelete: (CategoryWithCount) -> Unit,
    onContactClick: (String) -> Unit,
    viewModel: CustomerManagementViewModel?,
    composer: Composer,
    changed: Int,
    default: Int,
) = lowered<(Any?, Any?, Any?, Any?, Any?, Composer, Int) -> Unit>(categoryListTabBody)(
    items, onEdit, onDelete, onContactClick, viewModel, composer, changed,
)

// A generic cast: Kotlin's `as` to a function type checks the arity the object reports, which a composable lambda misstates.
@Suppress("UNCHECKED_CAST")
private fun <T> lowered(function: Any): T = function as T

private class CategoryMember(val categoryId: Long, val contact: ContactWithCategories)

/** Contacts grouped under each category, then those without one ("미분류"); each can be given categories. */
@Composable
fun ContactsByCategoryTab(
    categories: List<CategoryEntity>,
    contacts: List<ContactWithCategories>,
    onContactClick: (String) -> Unit,
    onAssign: (ContactWithCategories) -> Unit,
) {
    val rows = remember(categories, contacts) {
        buildList<Any> {
            categories.forEach { cat ->
                add(cat)
                contacts.filter { c -> c.categories.any { it.id == cat.id } }.forEach { add(CategoryMember(cat.id, it)) }
            }
            val none = contacts.filter { it.categories.isEmpty() }
            if (none.isNotEmpty()) { add("미분류"); none.forEach { add(CategoryMember(0, it)) } }
        }
    }
    if (rows.isEmpty()) return Text("연락처가 없습니다", Modifier.padding(16.dp))
    @Suppress("UNCHECKED_CAST")
    LazyColumn(Modifier.fillMaxSize()) {
        items(
            rows.size,
            key = ContactsByCategoryTabItemKey({ r ->
                when (r) { is CategoryEntity -> "h${r.id}"; is CategoryMember -> "c${r.categoryId}-${r.contact.phone}"; else -> "h-none" }
            }, rows) as (Int) -> Any,
            contentType = ContactsByCategoryTabItemContentType(ContactsByCategoryTabNoKey, rows),
        ) { index ->
            when (val r = rows[index]) {
                is CategoryMember -> Row(
                    Modifier.fillMaxWidth().clickable(onClick = ContactPhoneClick(onContactClick, r.contact)).padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("${r.contact.contact.name}  ${r.contact.phone}", Modifier.weight(1f))
                    TextButton(onClick = { onAssign(r.contact) }) { Text("분류 지정") }
                }
                else -> Text(
                    if (r is CategoryEntity) r.name else r.toString(),
                    Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

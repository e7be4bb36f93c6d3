grammar example:calc;

imports core;

ignore terminal WhiteSpace_t /[\ \t\n]+/;
terminal Num_t /[0-9]+/;
terminal Plus_t /\+/ precedence = 5, association = left;
terminal Times_t /\*/ precedence = 6, association = left;

nonterminal Expr;

synthesized attribute value :: Integer occurs on Expr;

concrete production add
top::Expr ::= l::Expr Plus_t r::Expr
{
  top.value = l.value + r.value;
}

concrete production mul
top::Expr ::= l::Expr Times_t r::Expr
{
  top.value = l.value * r.value;
}

concrete production num
top::Expr ::= n::Num_t
{
  top.value = toInteger(n.lexeme);
}

parser parse :: Expr {
  example:calc;
}

function main
IOVal<Integer> ::= args::[String] io::IO
{
  local r :: ParseResult<Expr> = parse(head(args), "<args>");
  return if r.parseSuccess
         then ioval(print(toString(r.parseTree.value) ++ "\n", io), 0)
         else ioval(print(r.parseErrors ++ "\n", io), 1);
}
